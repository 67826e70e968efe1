/*
 * Opens a DSP feed of one HJSQ user's videos, using the HJSQ presenter, type 1009, the given
 * params, and "User" followed by the uid as the title.
 */
package com.evbeza.abc.v2.nidongde.hjsq.user

import android.app.Activity
import android.content.Intent
import anta.dsp.*
import com.evbeza.abc.v2.nidongde.hjsq.presenter.HJSQDSPStylePresenter

class HJSQUserActivity : DSPFeedActivity() {
    companion object {
        fun createIntent(activity: Activity, action: String, uid: String): Intent = Intent(activity, HJSQUserActivity::class.java)
            .putExtras(DSPFeedFragment.feedArguments(HJSQDSPStylePresenter::class.java, 1009, action, "User $uid"))
    }
}
