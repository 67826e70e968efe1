/*
 * Shows items in a ListView and fills it page by page through BaseFragment.load. onCreateView
 * resets the state and requests page 1, and each scroll that reaches the last row requests page +
 * 1. busy lets only one request run at a time.
 */
package anta.base

import android.os.Bundle
import android.view.*
import android.widget.*
import io.reactivex.Single

// loads the next page as the list's end comes into view, until a page is empty or fails
abstract class PagedListFragment<T : Any> : BaseFragment(), AbsListView.OnScrollListener {

    /**
     * The adapter holds this same list, so addAll followed by notifyDataSetChanged shows the new
     * rows.
     */
    val items = ArrayList<T>()
    lateinit var adapter: ArrayAdapter<T>
    private var page = 0
    // loading, or ended
    private var busy = false

    abstract fun fetchPage(page: Int): Single<List<T>>

    abstract fun onItemClick(item: T)

    open fun createAdapter() = ArrayAdapter(activity, android.R.layout.simple_list_item_1, items)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        items.clear()
        page = 0
        busy = false
        adapter = createAdapter()
        loadNextPage()
        return ListView(activity).apply {
            adapter = this@PagedListFragment.adapter
            setOnItemClickListener { _, _, position, _ -> onItemClick(items[position]) }
            setOnScrollListener(this@PagedListFragment)
        }
    }

    private fun loadNextPage() {
        if (busy) return
        busy = true
        load({ fetchPage(page + 1) }) {
            page++
            busy = it.isEmpty()
            items.addAll(it)
            adapter.notifyDataSetChanged()
        }
    }

    override fun onScroll(view: AbsListView, first: Int, visibleCount: Int, totalCount: Int) {
        // Example: with 10 rows, 6 as the first visible row and 4 visible rows, 6 + 4 >= 10, so
        // the next page loads. A totalCount of 0 skips the empty list, whose first load
        // onCreateView has already started.
        if (totalCount > 0 && first + visibleCount >= totalCount) loadNextPage()
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
}
