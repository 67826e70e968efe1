/*
 * Puts a navigation bar above the single fragment's content: a back icon that finishes the
 * activity, over a centered title from getNavTitle. styleNavBar runs after the three views are
 * built and before the bar is added to the screen, so subclasses can restyle them there.
 */
package anta.base

import android.view.*
import android.view.ViewGroup.LayoutParams.*
import android.widget.*
import com.hph.app396.R

abstract class NavFragmentActivity : SingleFragmentActivity() {

    abstract fun getNavTitle(): String

    open fun styleNavBar(navContainerUI: FrameLayout, navBackUI: ImageView, navTitleUI: TextView) {}

    override fun wrapContent(content: View): View {
        val navBackUI = ImageView(this)
        navBackUI.setImageResource(R.drawable.nav_back)
        navBackUI.setPadding(32, 0, 32, 0)
        navBackUI.setOnClickListener { finish() }
        val navTitleUI = TextView(this)
        navTitleUI.text = getNavTitle()
        navTitleUI.gravity = Gravity.CENTER
        navTitleUI.setPadding(0, 32, 0, 32)
        val navContainerUI = FrameLayout(this)
        navContainerUI.addView(navTitleUI)
        // The title was added with FrameLayout's default full-size params; adding the icon after
        // it draws the icon on top, at the left edge.
        navContainerUI.addView(navBackUI, WRAP_CONTENT, MATCH_PARENT)
        styleNavBar(navContainerUI, navBackUI, navTitleUI)
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(navContainerUI, MATCH_PARENT, WRAP_CONTENT)
            addView(content, MATCH_PARENT, MATCH_PARENT)
        }
    }
}
