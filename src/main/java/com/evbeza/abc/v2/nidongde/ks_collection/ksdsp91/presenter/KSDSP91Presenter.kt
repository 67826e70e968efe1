/*
 * Supplies video lists, search hot words, playable URLs, avatar navigation and media sources to
 * BaseDSPPresenter, backed by KSDSP91Api when its api is set. fetchData picks an api call from the
 * numeric type, takes the item list out of the response and converts each item with
 * buildCommonDSPData, so every branch emits List<DSPCommonVideo>. fetchVideoUrl updates the url of
 * the video it is given and returns that same object. If api is null, each fetch method falls back
 * to an empty list, the base class result or the unchanged video.
 */
package com.evbeza.abc.v2.nidongde.ks_collection.ksdsp91.presenter

import android.app.Fragment
import anta.app.AppGlobals
import anta.parser.DSPVideoParser
import io.reactivex.Single
import anta.dsp.DSPEmpty
import anta.dsp.BaseDSPPresenter
import anta.user.UserManager
import anta.config.VideoUrlConfig
import anta.dsp.DSPCommonVideo
import anta.ksdsp91api.KSDSP91Api
import anta.media.MediaSourceBuilder

import com.evbeza.abc.v2.nidongde.ks_collection.ksdsp91.uploader.KSDSP91UploaderActivity

class KSDSP91Presenter : BaseDSPPresenter() {

    override fun fetchData(type: Int, page: Int, requestParams: String): Single<List<DSPCommonVideo>> {
        // Without an api nothing can be requested, so the base class's empty list data is
        // returned.
        if (KSDSP91Api.api == null) {
            return generateEmptyVideoListData()
        }
        return KSDSP91Api.api!!.run {
            when (type) {
                // Only this branch filters its items, dropping those whose canPlay is false before
                // conversion.
                1000 -> fetchRecommendFeed(page)
                    .map { it.data.filter { it.canPlay } }
                    .map { list ->
                        list.map { it.buildCommonDSPData() }
                    }
                1001 -> fetchDspHot(requestParams, page)
                    .map { it.data }
                    .map { list ->
                        list.map { it.buildCommonDSPData() }
                    }
                1003 -> fetchDspRecommend(requestParams, page)
                    .map { it.data }
                    .map { list ->
                        list.map { it.buildCommonDSPData() }
                    }
                1012 -> {
                    // A collection is delivered in a single page
                    if (page >= 2) {
                        Single.just(DSPEmpty.EMPTY)
                    } else {
                        fetchDspByCollection(requestParams)
                            .map { it.data.list }
                            .map { list ->
                                list.map { it.buildCommonDSPData() }
                            }
                    }
                }
                1009 ->
                    fetchDspByCategory(requestParams, page)
                        .map { it.data }
                        .map { list ->
                            list.map { it.buildCommonDSPData() }
                        }
                1010 ->
                    fetchDspByAuthor(requestParams, page)
                        .map { it.data }
                        .map { list ->
                            list.map { it.buildCommonDSPData() }
                        }
                1011 -> {
                    fetchUploaderDsp(requestParams, page)
                        .map { it.data }
                        .map { list ->
                            list.map { it.buildCommonDSPData() }
                        }
                }
                // Unlike the other branches, this response nests its list under data.items.
                1008 ->
                    fetchDspByUploaderFans(requestParams, page)
                        .map { it.data.items }
                        .map { list ->
                            list.map { it.buildCommonDSPData() }
                        }
                1014 -> {
                    fetchRankList(requestParams, page)
                        .map { it.data.rankList }
                        .map { list ->
                            list.map { it.buildCommonDSPData() }
                        }
                }
                1013 -> {
                    fetchHotTab(requestParams, page)
                        .map { it.data.list }
                        .map { list ->
                            list.map { it.buildCommonDSPData() }
                        }
                }
                else ->
                    Single.fromCallable {
                        if (page == 1) {
                            DSPVideoParser.parseVideos(requestParams)
                        } else {
                            arrayListOf<DSPCommonVideo>()
                        }
                    }
            }
        }
    }

    /**
     * Falls back to the base class's hot words when there is no api.
     */
    override fun fetchSearchHotKW(): Single<List<String>> {
        if (KSDSP91Api.api == null) {
            return super.fetchSearchHotKW()
        }
        return KSDSP91Api.api!!.run {
            fetchSearchHotWord()
                .map { it.data.hotSearch }
        }
    }

    override fun fetchVideoUrl(video: DSPCommonVideo): Single<DSPCommonVideo> {
        if (KSDSP91Api.api == null) {
            return Single.fromCallable { video }
        }
        return KSDSP91Api.api!!.run {
            // The request sends the current user's token.
            fetchVideoUrl(video.videoId, UserManager.getInstance().token)
                .map {
                    // Only a data value of exactly 1 keeps a usable URL; any other value replaces
                    // it with a fixed string.
                    if (it.data == 1) {
                        // Keep the path and move it onto the configured prefix
                        var url = video.url
                        url = url.substring(url.indexOf("/", 10))
                        url = VideoUrlConfig.urlPrefix + url
                        // The passed-in video is changed in place, so the caller's instance sees
                        // the new url too.
                        video.url = url
                    } else {
                        video.url = "35021"
                    }
                    video
                }
        }
    }

    override fun hookOnClickUserAvatar(fragment: Fragment, dspCommonVideo: DSPCommonVideo): Boolean {
        fragment.startActivity(
            KSDSP91UploaderActivity.newIntent(
                fragment.activity,
                dspCommonVideo.userId,
                dspCommonVideo.userName
            )
        )
        // Returning true reports that the click was handled here.
        return true
    }

    override fun buildDSPMediaSourceBuilder(): MediaSourceBuilder {
        // The second lambda argument is ignored; the source is built from the url alone.
        return MediaSourceBuilder { url, _ -> AppGlobals.buildMediaSource(url) }
    }
}
