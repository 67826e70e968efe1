/*
 * Shows one HJSQ topic. The id comes from the key_activity_param_1 argument, and the topic's
 * title, a blank line and its content fill a single TextView.
 */
package anta.topiccontent

import android.os.Bundle
import android.view.*
import android.widget.*
import anta.base.BaseFragment
import anta.hjsqapi.HJSQApi

class HJSQTopicContentFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(activity)
        load({ HJSQApi.api!!.fetchTopic(arguments.getString("key_activity_param_1")!!) }) {
            text.text = "${it.data.title}\n\n${it.data.content}"
        }
        return text
    }
}
