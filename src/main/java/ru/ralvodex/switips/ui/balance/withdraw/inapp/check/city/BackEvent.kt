/*
 * Screen event with no data, with a shared instance kept in its companion.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.city

class BackEvent : ScreenEvent() {
    companion object {
        val instance = BackEvent()
    }
}
