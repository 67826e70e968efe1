/*
 * Shows a topic list fragment under a navigation bar styled with the hjsq background and white
 * back icon and title. createIntent packs a board id, a request parameter and a title into three
 * extras. readIntentParams unpacks them, so the title feeds getNavTitle and the id and parameter
 * go to HJSQTopicsFragment.newInstance.
 */
package com.evbeza.abc.v2.nidongde.hjsq.forum.topic.list

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import anta.base.BaseFragment
import anta.base.NavFragmentActivity
import anta.topiclist.HJSQTopicsFragment
import com.hph.app396.R

class HJSQTopicsActivity : NavFragmentActivity() {

    var titleText = ""

    var param = ""

    var boardId = -1

    override fun getNavTitle(): String {
        return titleText
    }

    companion object {
        @JvmStatic
        fun createIntent(activity: Activity, boardId: Int, param: String, title: String): Intent {
            val intent = Intent(activity, HJSQTopicsActivity::class.java)
            intent.putExtra("key_activity_param_1", boardId)
            intent.putExtra("key_activity_param_2", param)
            intent.putExtra("key_activity_param_3", title)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.hjsq_bg)
    }

    override fun styleNavBar(
        navContainerUI: FrameLayout, navBackUI: ImageView, navTitleUI: TextView
    ) {
        navContainerUI.setBackgroundColor(getColor(R.color.hjsq_bg))
        navBackUI.imageTintList = ColorStateList.valueOf(getColor(R.color.white))
        navTitleUI.setTextColor(getColor(R.color.white))
    }

    override fun readIntentParams() {
        // A missing board id stays -1, while a missing parameter or title throws on the assertions
        // below.
        boardId = intent.getIntExtra("key_activity_param_1", -1)
        param = intent.getStringExtra("key_activity_param_2")!!
        titleText = intent.getStringExtra("key_activity_param_3")!!
    }

    override fun createFragment(): BaseFragment {
        return HJSQTopicsFragment.newInstance(boardId, param)
    }
}
