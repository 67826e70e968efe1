/*
 * Parses a JSON array of videos with Gson into a list.
 */
package anta.parser

import anta.dsp.DSPCommonVideo
import com.google.gson.Gson

object DSPVideoParser {
    fun parseVideos(json: String) = Gson().fromJson(json, Array<DSPCommonVideo>::class.java).toList()
}
