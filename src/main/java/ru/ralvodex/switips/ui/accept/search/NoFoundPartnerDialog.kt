/*
 * Sealed ScreenEvent pair of singletons: one to show, one to clear.
 */
package ru.ralvodex.switips.ui.accept.search

sealed class NoFoundPartnerDialog: ScreenEvent() {
    object ShowEvent: NoFoundPartnerDialog()
    object ClearEvent: NoFoundPartnerDialog()
}
