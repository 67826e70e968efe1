/*
 * Videos tab: a DSP feed using HJSQDSPStylePresenter with type 1008 and empty params, set when the
 * tab is built.
 */
package anta.hjsqtab

import anta.dsp.DSPFeedFragment
import anta.maintab.MainTab
import com.evbeza.abc.v2.nidongde.hjsq.presenter.HJSQDSPStylePresenter

class HJSQDSPStyleTab : DSPFeedFragment(), MainTab {
    override val tabTitle = "Videos"

    init {
        arguments = feedArguments(HJSQDSPStylePresenter::class.java, 1008, "")
    }
}
