/*
 * Hosts a single topic content fragment: the topic id read from the launch intent is passed on,
 * under the same key, as the fragment's arguments, and the status bar takes the hjsq background
 * colour.
 */
package com.evbeza.abc.v2.nidongde.hjsq.forum.topic.content

import android.os.Bundle
import anta.base.BaseFragment
import anta.base.SingleFragmentActivity
import anta.topiccontent.HJSQTopicContentFragment
import com.hph.app396.R

class HJSQTopicContentActivity : SingleFragmentActivity() {

    var topicId = ""

    override fun readIntentParams() {
        // There is no default here, so a launch without this extra throws on the assertion.
        topicId = intent.getStringExtra("key_activity_param_1")!!
    }

    override fun createFragment(): BaseFragment {
        val fragment = HJSQTopicContentFragment()
        val bundle = Bundle()
        bundle.putString("key_activity_param_1", topicId)
        // hand the topic id to the fragment as its arguments
        fragment.arguments = bundle
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = getColor(R.color.hjsq_bg)
    }
}
