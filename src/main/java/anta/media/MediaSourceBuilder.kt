/*
 * Turns a URL, plus optional extra data, into the Uri that a player opens.
 */
package anta.media

import android.net.Uri

fun interface MediaSourceBuilder {
    fun build(uri: String, extra: Any?): Uri
}
