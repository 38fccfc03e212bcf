/*
 * Maps each Unit emission to a new LogoutErrorDismissed value, and the input itself is ignored.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.functions.Function

object LogoutErrorDismissedMapper : Function<Unit, LogoutErrorDismissed> {
  override fun apply(it: Unit): LogoutErrorDismissed = LogoutErrorDismissed()
}
