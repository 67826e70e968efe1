/*
 * Shows a paged feed of DSPCommonVideo from a presenter whose class is named in the arguments,
 * with a search row, a video player and a "Playing" label above the list. Tapping a row resolves a
 * playable video, turns its URL into a Uri through the presenter's media source builder and starts
 * it. Long-video presenters also supply colors, the first video to play and similar videos, which
 * are appended to the list.
 */
package anta.dsp

import android.os.Bundle
import android.view.*
import android.view.ViewGroup.LayoutParams.*
import android.widget.*
import anta.base.PagedListFragment
import com.evbeza.abc.v2.dsp.presenter.AbsLongVideoDSPStylePresenter

open class DSPFeedFragment : PagedListFragment<DSPCommonVideo>() {

    lateinit var presenter: BaseDSPPresenter
    /**
     * Null unless the presenter extends AbsLongVideoDSPStylePresenter; it is checked again on each
     * access.
     */
    private val longVideo get() = presenter as? AbsLongVideoDSPStylePresenter
    private lateinit var player: VideoView
    private lateinit var playing: TextView

    override fun fetchPage(page: Int) =
        presenter.fetchData(arguments.getInt("type"), page, arguments.getString("requestParams", ""))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Set before super.onCreateView, whose page request and adapter both read presenter;
        // newInstance needs a public no-argument constructor.
        presenter = Class.forName(arguments.getString("presenter")!!).newInstance() as BaseDSPPresenter
        val list = super.onCreateView(inflater, container, savedInstanceState)
        val search = EditText(activity)
        // The hot words fill the hint, separated by spaces; an empty list leaves an empty hint.
        load({ presenter.fetchSearchHotKW() }) { search.hint = it.joinToString(" ") }
        val searchRow = LinearLayout(activity)
        searchRow.addView(search, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
        searchRow.addView(Button(activity).apply {
            text = "Search"
            setOnClickListener { presenter.hookOnClickSearch(this@DSPFeedFragment, search.text.toString()) }
        })
        player = VideoView(activity)
        playing = TextView(activity)
        val screen = LinearLayout(activity)
        screen.orientation = LinearLayout.VERTICAL
        screen.addView(searchRow)
        screen.addView(player, MATCH_PARENT, 360)
        screen.addView(playing)
        screen.addView(list, MATCH_PARENT, MATCH_PARENT)
        longVideo?.let {
            searchRow.setBackgroundColor(it.fetchAppBarColor(resources))
            playing.setBackgroundColor(resources.getColor(it.fetchHeaderPrimaryColor(), null))
            screen.setBackgroundColor(it.fetchBackgroundColor(resources))
        }
        return screen
    }

    override fun onItemClick(item: DSPCommonVideo) {
        // Long-video presenters play the first entry of onFetchFirstVideo, and an empty list fails
        // with NoSuchElementException, which is shown as a toast. Other presenters resolve the
        // video through fetchVideoUrl.
        load({ longVideo?.onFetchFirstVideo(item)?.map { it.first() } ?: presenter.fetchVideoUrl(item) }) { video ->
            player.setVideoURI(presenter.buildDSPMediaSourceBuilder().build(video.url, null))
            player.start()
            playing.text = "Playing ${video.url}"
            longVideo?.let {
                // Asks for page 1 of videos similar to the played title and appends them after the
                // paged rows.
                load({ it.onFetchSimilarVideos(1, video.title) }) { similar ->
                    items.addAll(similar)
                    adapter.notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Each row is built new: a 160×90 placeholder image, the title taking the spare width, and the
     * user name, which calls the avatar hook when tapped.
     */
    override fun createAdapter() = object : ArrayAdapter<DSPCommonVideo>(activity, 0, items) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup) = LinearLayout(activity).apply {
            val video = items[position]
            addView(ImageView(activity).apply { setImageResource(presenter.fetchPlaceHolder().placeholder) }, 160, 90)
            addView(TextView(activity).apply { text = video.title }, LinearLayout.LayoutParams(0, WRAP_CONTENT, 1f))
            addView(TextView(activity).apply {
                text = video.userName
                setPadding(24, 24, 24, 24)
                setOnClickListener { presenter.hookOnClickUserAvatar(this@DSPFeedFragment, video) }
            })
        }
    }

    companion object {
        /**
         * Builds the Bundle that onCreateView and fetchPage read; the presenter goes in by class
         * name so Class.forName can load it.
         */
        fun feedArguments(presenter: Class<out BaseDSPPresenter>, type: Int, requestParams: String, title: String = "") = Bundle().apply {
            putString("presenter", presenter.name)
            putInt("type", type)
            putString("requestParams", requestParams)
            putString("title", title)
        }
    }
}
