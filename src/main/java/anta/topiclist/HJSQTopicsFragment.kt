/*
 * Pages the HJSQ topics of one board that match a keyword; newInstance puts both into the
 * arguments. Rows show titles through HJSQTopic.toString. Tapping a row opens
 * HJSQTopicContentActivity with the topic id under key_activity_param_1, the key the content
 * fragment reads.
 */
package anta.topiclist

import android.content.Intent
import android.os.Bundle
import anta.base.PagedListFragment
import anta.hjsqapi.HJSQApi
import com.evbeza.abc.v2.nidongde.hjsq.api.model.HJSQTopic
import com.evbeza.abc.v2.nidongde.hjsq.forum.topic.content.HJSQTopicContentActivity

class HJSQTopicsFragment : PagedListFragment<HJSQTopic>() {

    override fun fetchPage(page: Int) =
        HJSQApi.api!!.fetchTopics(arguments.getInt("boardId"), arguments.getString("param")!!, page).map { it.data }

    override fun onItemClick(item: HJSQTopic) =
        startActivity(Intent(activity, HJSQTopicContentActivity::class.java).putExtra("key_activity_param_1", item.id))

    companion object {
        fun newInstance(boardId: Int, param: String) = HJSQTopicsFragment().apply {
            arguments = Bundle()
            arguments.putInt("boardId", boardId)
            arguments.putString("param", param)
        }
    }
}
