/*
 * Closed ScreenEvent hierarchy with exactly two data-less singletons, ShowEvent and ClearEvent.
 */
package ru.ralvodex.switips.ui.accept.inmap

sealed class NoFoundPartnerDialog : ScreenEvent() {
  object ShowEvent : NoFoundPartnerDialog()
  object ClearEvent : NoFoundPartnerDialog()
}
