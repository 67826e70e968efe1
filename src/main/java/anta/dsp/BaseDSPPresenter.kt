/*
 * Defines what a DSP feed needs from a presenter: pages of videos, hot search words, a
 * placeholder, a playable video and a media source builder. By default pages and hot words are
 * empty, the placeholder is the shared one, and both click hooks do nothing and return false.
 * Subclasses override only what their source supports.
 */
package anta.dsp

import android.app.Fragment
import anta.config.Constants
import anta.media.MediaSourceBuilder
import anta.config.ImageLoadOptions
import io.reactivex.Single

abstract class BaseDSPPresenter {

    open fun fetchData(type: Int, page: Int, requestParams: String) = generateEmptyVideoListData()

    fun generateEmptyVideoListData(): Single<List<DSPCommonVideo>> = Single.just(DSPEmpty.EMPTY)

    open fun fetchSearchHotKW(): Single<List<String>> = Single.just(emptyList())

    open fun fetchPlaceHolder(): ImageLoadOptions = Constants.IMAGE_LOAD_OPTIONS

    abstract fun fetchVideoUrl(video: DSPCommonVideo): Single<DSPCommonVideo>

    abstract fun buildDSPMediaSourceBuilder(): MediaSourceBuilder

    open fun hookOnClickUserAvatar(fragment: Fragment, dspCommonVideo: DSPCommonVideo) = false

    open fun hookOnClickSearch(fragment: Fragment, kw: String) = false
}
