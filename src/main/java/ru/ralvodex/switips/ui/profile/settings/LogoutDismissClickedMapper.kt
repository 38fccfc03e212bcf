/*
 * Maps every Unit emission to a fresh LogoutDismissClicked instance, since the input carries no
 * data.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object LogoutDismissClickedMapper : Function<Unit, LogoutDismissClicked> {
  override fun apply(it: Unit): LogoutDismissClicked = LogoutDismissClicked()
}
