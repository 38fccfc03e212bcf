/*
 * Touch listener for the settings switches that consumes move events and passes on all others.
 */
package ru.ralvodex.switips.ui.profile.settings

import android.view.MotionEvent
import android.view.View

// Consumes move events so a switch cannot be toggled by dragging
class TouchMoveFilter(private val index: Int) : View.OnTouchListener {

    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        return when (index) {
            // Returning false for down and up lets the switch's own click handling run.
            0, 1, 2 -> event!!.actionMasked == MotionEvent.ACTION_MOVE
            else -> throw NullPointerException()
        }
    }

    companion object {
        val pinTouchFilter = TouchMoveFilter(0)
        val fingerprintTouchFilter = TouchMoveFilter(1)
        val pushTouchFilter = TouchMoveFilter(2)
    }
}
