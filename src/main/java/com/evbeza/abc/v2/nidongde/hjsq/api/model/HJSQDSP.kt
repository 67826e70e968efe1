package com.evbeza.abc.v2.nidongde.hjsq.api.model

import anta.dsp.DSPCommonVideo

data class HJSQAttachment(val id: Int)

// equal by value: the 1008 feed merges the new and hot lists through a Set
data class HJSQDSP(
    val attachment: HJSQAttachment, val pid: Long, val mediaPid: Long, val title: String, val uid: String, val nickname: String
) {
    fun buildCommonDSPData() = DSPCommonVideo(
        "$pid&$mediaPid", title, userName = nickname, uid = uid, action = userParams(uid), extraParam = "${attachment.id}"
    )
}

class HJSQDSPUrlRequest(val pid: Long, val mediaPid: Long, val extra: String)

class HJSQDSPUrlResponse(val video_time_length: Int?, val videoUrl: String)

class HJSQTopic(val id: String, val title: String, val content: String) {
    override fun toString() = title
}

// the 1009 params that list one user's videos
fun userParams(uid: String) = "uid=$uid"

class HJSQUser(val uid: String, val name: String) {
    override fun toString() = name
}
