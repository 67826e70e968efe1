package anta.dsp

// the defaults stay for what a JSON list leaves out
class DSPCommonVideo(
    val videoId: String = "", val title: String = "", var url: String = "", val userId: String = "",
    val userName: String = "", val uid: String = "", val action: String = "", val extraParam: String = ""
) {
    fun updatePlayUrl(playUrl: String) {
        url = playUrl
    }
}
