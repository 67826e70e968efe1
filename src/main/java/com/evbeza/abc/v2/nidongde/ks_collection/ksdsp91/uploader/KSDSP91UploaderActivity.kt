/*
 * Opens a DSP feed of one KSDSP91 uploader, using the KSDSP91 presenter, type 1011, the user id as
 * the request params and the user name as the nav title.
 */
package com.evbeza.abc.v2.nidongde.ks_collection.ksdsp91.uploader

import android.app.Activity
import android.content.Intent
import anta.dsp.*
import com.evbeza.abc.v2.nidongde.ks_collection.ksdsp91.presenter.KSDSP91Presenter

class KSDSP91UploaderActivity : DSPFeedActivity() {
    companion object {
        fun newIntent(activity: Activity, userId: String, userName: String): Intent = Intent(activity, KSDSP91UploaderActivity::class.java)
            .putExtras(DSPFeedFragment.feedArguments(KSDSP91Presenter::class.java, 1011, userId, userName))
    }
}
