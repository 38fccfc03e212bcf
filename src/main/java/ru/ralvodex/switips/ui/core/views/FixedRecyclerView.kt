/*
 * Each constructor gives the list a vertical, non-reversed LinearLayoutManager subclass that
 * reports no scrolling on either axis, then marks the view's size as independent of adapter
 * changes. The three setups are identical and must stay in step.
 */
package ru.ralvodex.switips.ui.core.views

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView whose layout manager does not scroll in either direction
 * */
class FixedRecyclerView : RecyclerView {
    constructor(context: Context) : super(context) {
        // Assigned after the base constructor, so it replaces any layoutManager named in XML.
        layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        // Lets RecyclerView skip relayouts of itself when adapter contents change.
        setHasFixedSize(true)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        setHasFixedSize(true)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        layoutManager = object : LinearLayoutManager(context, VERTICAL, false) {
            override fun canScrollVertically(): Boolean = false
            override fun canScrollHorizontally(): Boolean = false
        }
        setHasFixedSize(true)
    }
}
