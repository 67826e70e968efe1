/*
 * Runs the app under Robolectric against StubServer on the local port and checks what each screen
 * shows. Helpers launch activities from intents, collect every view under the window's decor view,
 * and read a list's rows as titles joined by ", ". Each test clicks texts and rows, then waits
 * with expect until the screen matches.
 */
package anta

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.*
import android.widget.*
import anta.config.Constants
import anta.dsp.*
import com.evbeza.abc.v2.nidongde.hjsq.main.HJSQMainActivity
import com.evbeza.abc.v2.nidongde.hjsq.presenter.HJSQDSPStylePresenter
import com.evbeza.abc.v2.nidongde.ks_collection.ksdsp91.presenter.KSDSP91Presenter
import org.junit.*
import org.junit.Assert.*
import org.junit.runner.RunWith
import org.robolectric.*
import org.robolectric.RuntimeEnvironment.getApplication
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppTest {

    /**
     * The first access to StubServer runs its init, which starts the server once; start itself
     * does nothing, so later tests reuse that server.
     */
    @Before
    fun startServer() = StubServer.start()

    fun launch(intent: Intent): Activity =
        Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent).setup().get()

    /**
     * Launches the next activity the app asked to start, as recorded by the application's shadow.
     */
    fun launchNext() = launch(shadowOf(getApplication()).nextStartedActivity)

    fun main() = launch(Intent(getApplication(), HJSQMainActivity::class.java))

    fun feed(presenter: Class<out BaseDSPPresenter>, type: Int, requestParams: String) = launch(
        Intent(getApplication(), DSPFeedActivity::class.java).putExtras(DSPFeedFragment.feedArguments(presenter, type, requestParams))
    )

    fun ks(type: Int, param: String) = feed(KSDSP91Presenter::class.java, type, param)

    fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.run { (0 until childCount).flatMap { views(getChildAt(it)) } } ?: emptyList())

    inline fun <reified T : View> find(activity: Activity) = views(activity.window.decorView).filterIsInstance<T>()

    fun screen(activity: Activity) = find<TextView>(activity).map { "${it.text}" }

    fun titles(activity: Activity) = find<ListView>(activity).single().adapter.run {
        (0 until count).joinToString(", ") { getItem(it).let { item -> (item as? DSPCommonVideo)?.title ?: "$item" } }
    }

    // idles the main looper, lists scrolled to their end, until shown() is expected
    fun <T> expect(activity: Activity, expected: T, shown: () -> T) {
        // Runs up to 250 rounds of 50 ms of looper time plus 20 ms of real sleep, so loads on IO
        // threads can finish.
        for (i in 1..250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // Scrolling to the last row fires onScroll, which makes PagedListFragment request the
            // next page.
            find<ListView>(activity).forEach { it.setSelection(it.count - 1) }
            if (shown() == expected) return
            Thread.sleep(20)
        }
        assertEquals(expected, shown())
    }

    fun expectTitles(activity: Activity, expected: String) = expect(activity, expected) { titles(activity) }

    /**
     * Needs an exact text match; if no TextView shows it, last throws NoSuchElementException.
     */
    fun click(activity: Activity, text: String) = find<TextView>(activity).last { "${it.text}" == text }.performClick()

    fun clickItem(activity: Activity, title: String) =
        find<ListView>(activity).single().performItemClick(null, titles(activity).split(", ").indexOf(title), 0)

    // the start command
    @Test
    fun startShowsTheMergedFeedPageByPageThenTheUsersTab() {
        val main = launch(getApplication().packageManager.getLaunchIntentForPackage("com.hph.app396")!!)
        // page 1 merges new 5, 4 and hot 2, 3 (Ferry shares Rain's attachment); page 2 keeps 1 of 3, 2, 5, 1
        expectTitles(main, "Noodles, Rain, Market, Harbour")
        println(screen(main).joinToString("\n"))
        // Switching tabs replaces the fragment, so the single ListView checked next is the users
        // list.
        click(main, "Users")
        expectTitles(main, "Ann, Bo, Cai")
        println(screen(main).joinToString("\n"))
        clickItem(main, "Bo")
        val user = launchNext()
        expectTitles(user, "Market, Noodles")
    }

    @Test
    fun playsAnM3u8ForAVideoWithADurationElseItsUrl() {
        val main = main()
        expect(main, true) { "Market" in titles(main) }
        clickItem(main, "Noodles")
        // The path HJSQM3u8Cache builds from the hashCode of the video's URL.
        val path = "${main.externalCacheDir!!.path}/hjsq/${"https://hjsq.test/5.mp4".hashCode()}.m3u8"
        expect(main, true) { "Playing $path" in screen(main) }
        // Expects the file to hold the one-segment playlist with a duration of 60.
        assertEquals("#EXTM3U\n#EXT-X-TARGETDURATION:60\n#EXTINF:60,\nhttps://hjsq.test/5.mp4\n#EXT-X-ENDLIST\n", File(path).readText())
        clickItem(main, "Market")
        // Expects a video without a duration to play its URL directly.
        expect(main, true) { "Playing https://hjsq.test/2.mp4" in screen(main) }
    }

    @Test
    fun searchListsBoard8TopicsForTheKeywordAndATopicShowsItsText() {
        val main = main()
        find<EditText>(main).single().setText("fishing")
        click(main, "Search")
        // Search is expected to start a topics screen for the keyword.
        val topics = launchNext()
        // The first TextView is the nav title, which should be the keyword.
        expect(topics, "fishing") { screen(topics).first() }
        expectTitles(topics, "Night fishing, Gear swap")
        clickItem(topics, "Night fishing")
        val content = launchNext()
        expect(content, true) { "Night fishing\n\nBring a lamp." in screen(content) }
    }

    @Test
    fun authorOpensThatUsersVideos() {
        val main = main()
        expect(main, true) { "Ann" in screen(main) }
        // Tapping the author name calls the presenter's avatar hook.
        click(main, "Ann")
        val user = launchNext()
        expect(user, "User 1") { screen(user).first() }
        expectTitles(user, "Harbour, Ferry")
    }

    @Test
    fun type1007ShowsTheListInItsParamsOnPage1Only() {
        val json = """[{"videoId":"1&21","title":"A"},{"videoId":"2&22","title":"B"}]"""
        // For type 1007 the params carry the video list itself as JSON.
        val feed = feed(HJSQDSPStylePresenter::class.java, 1007, json)
        expectTitles(feed, "A, B")
        // Page 2 is expected to be empty, so paging stops after one page.
        assertEquals(listOf<Any>(), HJSQDSPStylePresenter().fetchData(1007, 2, json).blockingGet())
    }

    @Test
    fun eachKSDSP91TypeShowsTheServersVideosForItsParam() {
        // Every feed launches while the map is being built, and the title checks then run one
        // after another.
        mapOf(
            ks(1000, "") to "Run, Lights, Rice", // not Locked, which may not be played
            ks(1001, "hot") to "Run, Locked",
            ks(1003, "rec") to "Lights",
            ks(1008, "u1") to "Run, Locked",
            ks(1009, "cat1") to "Run, Lights",
            ks(1010, "u2") to "Lights, Rice",
            ks(1011, "u1") to "Run, Locked",
            ks(1012, "col1") to "Run, Lights",
            ks(1013, "tab1") to "Rice",
            ks(1014, "rank1") to "Run, Rice",
            ks(1, """[{"title":"Own"}]""") to "Own"
        ).forEach { (feed, expected) -> expectTitles(feed, expected) }
        assertEquals(listOf<Any>(), KSDSP91Presenter().fetchData(1012, 2, "col1").blockingGet())
    }

    @Test
    fun ksdsp91SearchHintShowsTheHotWordsAndAPlayableVideoPlaysItsPathOnThePrefixAnotherGets35021() {
        val feed = ks(1001, "hot")
        // The hint is the hot words joined by spaces.
        expect(feed, "sunset street food cats") { "${find<EditText>(feed).single().hint}" }
        expectTitles(feed, "Run, Locked")
        clickItem(feed, "Run")
        // A playable video is expected to play its path on the local host prefix.
        expect(feed, true) { "Playing ${Constants.HOST}/v/k1.mp4" in screen(feed) }
        clickItem(feed, "Locked")
        expect(feed, true) { "Playing 35021" in screen(feed) }
    }

    @Test
    fun ksdsp91AuthorOpensTheUploadersVideosTitledWithTheName() {
        val feed = ks(1010, "u2")
        expect(feed, true) { "Leo" in screen(feed) }
        // Tapping the uploader name is expected to open KSDSP91UploaderActivity titled with that
        // name.
        click(feed, "Leo")
        val uploader = launchNext()
        expect(uploader, "Leo") { screen(uploader).first() }
        expectTitles(uploader, "Lights, Rice")
    }
}
