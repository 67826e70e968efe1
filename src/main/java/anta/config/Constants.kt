package anta.config

import com.hph.app396.R

object Constants {
    // the API servers on this machine (stubs/ serves them)
    const val PORT = 8396
    const val HOST = "http://127.0.0.1:$PORT"
    const val API = "$HOST/hjsq/"
    const val KSDSP91_API = "$HOST/ks/"
    val IMAGE_LOAD_OPTIONS = ImageLoadOptions(R.drawable.cover_placeholder)
}
