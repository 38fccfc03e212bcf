/*
 * Runnable that sets the cast Button to GONE for mode 0 or VISIBLE for mode 1; a non-Button target
 * fails at construction.
 */
package ru.ralvodex.switips.ui.core.behavior

import android.view.View
import android.widget.Button

class ButtonVisibilityAction(private val mode: Int, target: Any) : Runnable {
    private val button = target as Button

    override fun run() {
        val button = this.button
        when (mode) {
            0 -> button.visibility = View.GONE
            1 -> button.visibility = View.VISIBLE
            else -> throw NullPointerException()
        }
    }
}
