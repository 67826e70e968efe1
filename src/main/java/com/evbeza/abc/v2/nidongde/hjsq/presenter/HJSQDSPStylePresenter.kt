/*
 * Supplies HJSQ data and behaviour to a long video DSP style screen built on
 * AbsLongVideoDSPStylePresenter. fetchData picks a source by type code: 1007 parses videos from
 * the request string, 1008 merges two api listings and drops attachments already seen on earlier
 * pages, 1009 queries the api by parameters, and other types go to the base class. fetchVideoUrl
 * resolves a play url, writing an m3u8 file to the cache when the response carries a duration, and
 * the click hooks open user and topic list screens. requestedAttachmentIds is state shared between
 * successive 1008 pages.
 */
package com.evbeza.abc.v2.nidongde.hjsq.presenter

import android.content.res.Resources
import anta.app.AppGlobals
import anta.config.Constants
import anta.dsp.DSPCommonVideo
import anta.hjsqapi.HJSQApi
import anta.m3u8.HJSQM3u8Cache
import anta.media.MediaSourceBuilder
import anta.parser.DSPVideoParser
import anta.config.ImageLoadOptions
import io.reactivex.Single
import android.app.Fragment
import com.hph.app396.R
import com.evbeza.abc.v2.dsp.presenter.AbsLongVideoDSPStylePresenter
import com.evbeza.abc.v2.nidongde.hjsq.api.model.HJSQDSP
import com.evbeza.abc.v2.nidongde.hjsq.api.model.HJSQDSPUrlRequest
import com.evbeza.abc.v2.nidongde.hjsq.forum.topic.list.HJSQTopicsActivity
import com.evbeza.abc.v2.nidongde.hjsq.user.HJSQUserActivity
import java.io.File
import java.io.FileOutputStream

class HJSQDSPStylePresenter : AbsLongVideoDSPStylePresenter() {

    override fun fetchAppBarColor(resources: Resources): Int {
        return resources.getColor(R.color.hjsq_bg)
    }

    override fun fetchBackgroundColor(resources: Resources): Int {
        return resources.getColor(R.color.hjsq_bg)
    }

    override fun fetchData(type: Int, page: Int, requestParams: String): Single<List<DSPCommonVideo>> {

        return when (type) {
            1007 -> {
                Single.fromCallable<List<DSPCommonVideo>> {
                    // Only the first page has content; later pages return an empty list, so paging
                    // stops after one page.
                    if (page == 1) {
                        DSPVideoParser.parseVideos(requestParams)
                    } else {
                        ArrayList<DSPCommonVideo>()
                    }
                }
            }
            1008 -> {
                // With no api client yet, this returns the base class empty list instead of
                // calling the server.
                if (HJSQApi.api == null) {
                    generateEmptyVideoListData()
                } else {
                    // Page 1 starts a fresh listing, so ids remembered from a previous load are
                    // forgotten; later pages must come after it for the filtering to hold.
                    if (page == 1) {
                        requestedAttachmentIds.clear()
                    }
                    val fetchNewDsps = HJSQApi.api!!.fetchDSPForType(page, 1)
                        .map { response -> response.data }
                    val fetchHotDsps = HJSQApi.api!!.fetchDSPForType(page, 2)
                        .map { response -> response.data }
                    // Each source falls back to an empty list on error, so one failed listing
                    // still yields the other's entries instead of failing the page.
                    Single.zip(
                        fetchNewDsps.onErrorResumeNext(Single.just(emptyList<HJSQDSP>())),
                        fetchHotDsps.onErrorResumeNext(Single.just(emptyList<HJSQDSP>()))
                    ) { newDsps, hotDsps ->
                        val mergedDsps = mutableSetOf<HJSQDSP>()
                        // mutableSetOf keeps insertion order, so entries from the new listing come
                        // before hot ones in the result.
                        mergedDsps.addAll(newDsps)
                        mergedDsps.addAll(hotDsps)
                        // Repeats are collected first and removed after the loop, because removing
                        // from mergedDsps while iterating it would throw.
                        val removeDsps = LinkedHashSet<HJSQDSP>()

                        // drop DSPs whose attachment was already delivered on an earlier page
                        mergedDsps.forEach {
                            val id = it.attachment.id
                            // An id met twice in one page keeps its first entry. If two entries
                            // share attachment 5 on page 1, the first adds 5 and the second is
                            // dropped.
                            if (requestedAttachmentIds.contains(id)) {
                                removeDsps.add(it)
                            } else {
                                requestedAttachmentIds.add(id)
                            }
                        }
                        removeDsps.forEach { removeDsp ->
                            mergedDsps.remove(removeDsp)
                        }

                        mergedDsps.map { it.buildCommonDSPData() }
                    }.map { it.toList() }
                }
            }
            1009 -> {
                if (HJSQApi.api == null) {
                    generateEmptyVideoListData()
                } else {
                    // Any error, including a failed request, becomes an empty list rather than an
                    // error.
                    HJSQApi.api!!.fetchDSPForParams(page, requestParams)
                        .map { response ->
                            response.data.map { it.buildCommonDSPData() }
                        }.onErrorResumeNext(generateEmptyVideoListData())
                }
            }
            else -> {
                super.fetchData(type, page, requestParams)
            }
        }
    }

    override fun fetchPlaceHolder(): ImageLoadOptions {
        return Constants.IMAGE_LOAD_OPTIONS
    }

    override fun fetchVideoUrl(video: DSPCommonVideo): Single<DSPCommonVideo> {
        // videoId holds two numbers joined by &, e.g. "12&34" gives 12 and 34; a value with no &
        // or a non numeric part throws here.
        val pidAndMediaPid = video.videoId.split("&")
        return HJSQApi.api!!.fetchDSPUrl(
            HJSQDSPUrlRequest(
                pidAndMediaPid[0].toLong(),
                pidAndMediaPid[1].toLong(),
                video.extraParam
            )
        ).map {
            it.data
        }.map { response ->
            // a response with a duration is played from an m3u8 written to the cache
            val playUrl: String = if (response.video_time_length != null) {
                // Any earlier file at this path is deleted, so the new playlist fully replaces it.
                val videoFile = File(HJSQM3u8Cache.cachePath(response))
                if (videoFile.exists()) videoFile.delete()

                var success = false
                try {
                    // Creates the hjsq folder under the external cache before writing; a null
                    // externalCacheDir throws here and is caught like a write failure.
                    val cacheDir = AppGlobals.context.externalCacheDir!!.absolutePath + "/hjsq"
                    val cacheDirFile = File(cacheDir)
                    if (cacheDirFile.exists().not()) {
                        cacheDirFile.mkdirs()
                    }
                    val m3u8Content = HJSQM3u8Cache.m3u8Content(response)
                    // use closes the stream even when the write throws.
                    FileOutputStream(videoFile).use {
                        it.write(
                            m3u8Content.toByteArray(
                                Charsets.UTF_8
                            )
                        )
                        it.flush()
                    }
                    success = true
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // On failure the play url becomes the literal string "error" rather than the
                // exception reaching the caller.
                if (success) {
                    HJSQM3u8Cache.cachePath(response)
                } else {
                    "error"
                }
            } else {
                response.videoUrl
            }

            // The same video object is updated in place and returned.
            video.updatePlayUrl(playUrl)
            video
        }
    }

    override fun onFetchFirstVideo(initPlayDSPCommonVideo: DSPCommonVideo): Single<List<DSPCommonVideo>> {
        return if (HJSQApi.api == null) {
            generateEmptyVideoListData()
        } else {
            // The initial video is resolved and wrapped as a one item list.
            fetchVideoUrl(initPlayDSPCommonVideo)
                .map { mutableListOf(it) }
        }
    }

    override fun onFetchSimilarVideos(
        page: Int, keyWord: String
    ): Single<List<DSPCommonVideo>> {
        // Similar videos are never fetched; this always yields the empty list.
        return super.generateEmptyVideoListData()
    }

    override fun buildDSPMediaSourceBuilder(): MediaSourceBuilder {
        return MediaSourceBuilder { uri, _ ->
            AppGlobals.buildMediaSource(uri)
        }
    }

    /**
     * Opens the user screen with the video's action and uid, then returns true.
     */
    override fun hookOnClickUserAvatar(fragment: Fragment, dspCommonVideo: DSPCommonVideo): Boolean {
        fragment.startActivity(
            HJSQUserActivity.createIntent(
                fragment.activity, dspCommonVideo.action, dspCommonVideo.uid
            )
        )
        return true
    }

    override fun hookOnClickSearch(fragment: Fragment, kw: String): Boolean {
        // Search opens a topic list with board id 8, using the keyword as both request parameter
        // and title.
        fragment.startActivity(
            HJSQTopicsActivity.createIntent(
                fragment.activity, 8, kw, kw
            )
        )
        return true
    }

    override fun fetchHeaderPrimaryColor(): Int {
        // Returns the colour resource id, not a resolved colour as fetchAppBarColor does.
        return R.color.hjsq_bg
    }

    /**
     * Attachment ids already delivered in the current 1008 listing; cleared on page 1 and filled
     * as each page is merged.
     */
    private val requestedAttachmentIds = mutableSetOf<Int>()
}
