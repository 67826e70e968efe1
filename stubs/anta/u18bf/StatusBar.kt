// Stand-in for an outside status-bar library: ờ() applies the bar to the activity's window.
package anta.u18bf

import android.app.Activity
import android.graphics.Color

class StatusBarConfig(private val activity: Activity) {
    fun ờ() = activity.window.setStatusBarColor(Color.BLACK)
}

fun Activity.㯪(config: StatusBarConfig.() -> Unit) = StatusBarConfig(this).config()
