/*
 * Adds long-video hooks for DSPFeedFragment: two colors resolved through Resources, one color
 * resource id, the first video to play for a tapped item, and similar videos found by keyword.
 */
package com.evbeza.abc.v2.dsp.presenter

import android.content.res.Resources
import anta.dsp.DSPCommonVideo
import anta.dsp.BaseDSPPresenter
import io.reactivex.Single

abstract class AbsLongVideoDSPStylePresenter : BaseDSPPresenter() {

    abstract fun fetchAppBarColor(resources: Resources): Int

    abstract fun fetchBackgroundColor(resources: Resources): Int

    abstract fun fetchHeaderPrimaryColor(): Int

    abstract fun onFetchFirstVideo(initPlayDSPCommonVideo: DSPCommonVideo): Single<List<DSPCommonVideo>>

    abstract fun onFetchSimilarVideos(page: Int, keyWord: String): Single<List<DSPCommonVideo>>
}
