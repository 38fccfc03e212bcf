/*
 * Callback contract for reporting a window gaining or losing focus.
 */
package ru.ralvodex.switips.ui.core.controller

interface OnWindowFocusChangeListener {
    fun onWindowFocusChanged(hasFocus: Boolean)
}
