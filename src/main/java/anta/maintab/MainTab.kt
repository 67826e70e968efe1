/*
 * A bottom-nav tab's title; BottomNavMainActivity also casts each tab to Fragment.
 */
package anta.maintab

interface MainTab {
    val tabTitle: String
}
