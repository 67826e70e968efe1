/*
 * Main screen with a bottom navigation of two tabs, a DSP style tab and a user tab, drawn in the
 * hjsq background colour; it also sets up the shared HJSQ api client and the status bar.
 */
package com.evbeza.abc.v2.nidongde.hjsq.main

import anta.base.BottomNavMainActivity
import anta.config.Constants
import anta.hjsqapi.HJSQApi
import anta.hjsqtab.HJSQDSPStyleTab
import anta.hjsqtab.HJSQUserTab
import anta.maintab.MainTab
import anta.statusbar.statusBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hph.app396.R

class HJSQMainActivity : BottomNavMainActivity() {
    override fun initApi() {
        // create the HJSQ api once, on the configured base url
        if (HJSQApi.api == null) {
            // Later calls reuse the stored instance, so the base url is fixed by whichever call
            // builds it first.
            HJSQApi.api = HJSQApi.retrofitBuilder.baseUrl(Constants.API).build().create(HJSQApi::class.java)
        }
    }

    override fun setupBottomNav(bnv: BottomNavigationView): List<MainTab> {
        bnv.setBackgroundColor(resources.getColor(R.color.hjsq_bg))
        bnv.itemTextColor = getColorStateList(R.color.hjsq_bottom_tab_text_color_selector)
        bnv.itemBackground = resources.getDrawable(R.color.hjsq_bg, null)
        return listOf(HJSQDSPStyleTab(), HJSQUserTab())
    }

    override fun setupStatusBar() {
        statusBar {
            init()
        }
    }
}
