// Stand-in for an outside status-bar library: init() applies the bar to the activity's window.
package anta.statusbar

import android.app.Activity
import android.graphics.Color

class StatusBarConfig(private val activity: Activity) {
    fun init() = activity.window.setStatusBarColor(Color.BLACK)
}

fun Activity.statusBar(config: StatusBarConfig.() -> Unit) = StatusBarConfig(this).config()
