// Stand-in for Material's BottomNavigationView (not served here): the selected item takes itemTextColor's selected state.
package com.google.android.material.bottomnavigation

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.widget.*

class BottomNavigationView(context: Context) : LinearLayout(context) {

    var itemTextColor: ColorStateList? = null
    var itemBackground: Drawable? = null
    var onItemSelected: (Int) -> Unit = {}

    fun addItem(title: String) = addView(Button(context).apply {
        text = title
        // Read once per item; Material's setItemTextColor also restyles items already shown.
        setTextColor(itemTextColor)
        background = itemBackground?.constantState?.newDrawable()
        setOnClickListener { select(indexOfChild(this)) }
    }, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))

    fun select(index: Int) {
        for (i in 0 until childCount) getChildAt(i).isSelected = i == index
        onItemSelected(index)
    }
}
