/*
 * Hosts one fragment. onCreate reads the intent parameters, sets the container, possibly wrapped
 * by a subclass, as the content, and adds createFragment() into it.
 */
package anta.base

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import com.hph.app396.R

abstract class SingleFragmentActivity : Activity() {

    open fun readIntentParams() {}

    abstract fun createFragment(): BaseFragment

    open fun wrapContent(content: View) = content

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        readIntentParams()
        // wrapContent must keep this container in the view it returns, because the fragment is
        // added by the container's id.
        setContentView(wrapContent(FrameLayout(this).apply { id = R.id.fragment_container }))
        fragmentManager.beginTransaction().add(R.id.fragment_container, createFragment()).commit()
    }
}
