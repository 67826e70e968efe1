/*
 * Builds a screen with a fragment container above a bottom navigation bar that has one item per
 * tab the subclass returns. Selecting item i replaces the container's fragment with tab i.
 * onCreate calls initApi, then setupStatusBar, then setupBottomNav, and only then selects the
 * first tab.
 */
package anta.base

import android.app.*
import android.os.Bundle
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.*
import anta.maintab.MainTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.hph.app396.R

abstract class BottomNavMainActivity : Activity() {

    abstract fun initApi()

    abstract fun setupStatusBar()

    abstract fun setupBottomNav(bnv: BottomNavigationView): List<MainTab>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initApi()
        setupStatusBar()
        val bnv = BottomNavigationView(this)
        val tabs = setupBottomNav(bnv)
        tabs.forEach { bnv.addItem(it.tabTitle) }
        // The index maps straight into tabs, and each MainTab must also be a Fragment or this cast
        // throws.
        bnv.onItemSelected = { fragmentManager.beginTransaction().replace(R.id.fragment_container, tabs[it] as Fragment).commit() }
        val screen = LinearLayout(this)
        screen.orientation = LinearLayout.VERTICAL
        screen.addView(FrameLayout(this).apply { id = R.id.fragment_container }, LinearLayout.LayoutParams(MATCH_PARENT, 0, 1f))
        screen.addView(bnv)
        setContentView(screen)
        bnv.select(0)
    }
}
