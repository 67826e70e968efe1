/*
 * Opens a DSP feed: the intent extras become the fragment's arguments, and the title extra becomes
 * the nav title.
 */
package anta.dsp

import anta.base.*

open class DSPFeedActivity : NavFragmentActivity() {

    override fun getNavTitle() = intent.getStringExtra("title").orEmpty()

    override fun createFragment(): BaseFragment = DSPFeedFragment().apply { arguments = intent.extras }
}
