/*
 * Builds the text of a one-segment HLS playlist for an HJSQ video, and its file path under the
 * external cache named by the URL's hashCode. For example, a duration of 60 becomes both the
 * target duration and the segment length.
 */
package anta.m3u8

import anta.app.AppGlobals
import com.evbeza.abc.v2.nidongde.hjsq.api.model.HJSQDSPUrlResponse

object HJSQM3u8Cache {

    fun cachePath(response: HJSQDSPUrlResponse) = AppGlobals.context.externalCacheDir!!.absolutePath +
        "/hjsq/${response.videoUrl.hashCode()}.m3u8"

    fun m3u8Content(response: HJSQDSPUrlResponse) = response.video_time_length.let {
        "#EXTM3U\n#EXT-X-TARGETDURATION:$it\n#EXTINF:$it,\n${response.videoUrl}\n#EXT-X-ENDLIST\n"
    }
}
