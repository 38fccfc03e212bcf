/*
 * Defines BackStarted, a ScreenEvent with no state and one shared instance.
 */
package ru.ralvodex.switips.ui.profile

class BackStarted : ScreenEvent() {

    companion object {
        @JvmField
        val instance = BackStarted()
    }
}
