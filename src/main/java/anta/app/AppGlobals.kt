/*
 * Keeps the Application as a global context and, at process start, builds the KSDSP91 client from
 * the shared HJSQ Retrofit builder.
 */
package anta.app

import android.app.Application
import android.content.Context
import android.net.Uri
import anta.config.Constants
import anta.hjsqapi.HJSQApi
import anta.ksdsp91api.KSDSP91Api

object AppGlobals {

    /**
     * Set only in App.onCreate; reading it before then makes lateinit throw.
     */
    lateinit var context: Context

    fun buildMediaSource(uri: String): Uri = Uri.parse(uri)
}

class App : Application() {
    override fun onCreate() {
        super.onCreate()
        AppGlobals.context = this
        KSDSP91Api.api = HJSQApi.retrofitBuilder.baseUrl(Constants.KSDSP91_API).build().create(KSDSP91Api::class.java)
    }
}
