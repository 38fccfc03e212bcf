/*
 * Turns each Unit emission into a new LogoutClicked value, ignoring the input.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object LogoutClickedMapper : Function<Unit, LogoutClicked> {
  override fun apply(it: Unit): LogoutClicked = LogoutClicked()
}
