/*
 * Users tab: pages users from HJSQApi.api, where a null api fails the load. Tapping a user opens
 * HJSQUserActivity with that user's params; rows show the name through toString.
 */
package anta.hjsqtab

import anta.base.PagedListFragment
import anta.hjsqapi.HJSQApi
import anta.maintab.MainTab
import com.evbeza.abc.v2.nidongde.hjsq.api.model.*
import com.evbeza.abc.v2.nidongde.hjsq.user.HJSQUserActivity

class HJSQUserTab : PagedListFragment<HJSQUser>(), MainTab {
    override val tabTitle = "Users"

    override fun fetchPage(page: Int) = HJSQApi.api!!.fetchUsers(page).map { it.data }

    override fun onItemClick(item: HJSQUser) = startActivity(HJSQUserActivity.createIntent(activity, userParams(item.uid), item.uid))
}
