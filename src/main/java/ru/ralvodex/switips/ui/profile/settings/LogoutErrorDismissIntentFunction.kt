/*
 * Selects the view's logoutIntent stream and returns it as-is, so callers can bind it as an intent
 * source.
 */
package ru.ralvodex.switips.ui.profile.settings

import io.reactivex.Observable

object LogoutErrorDismissIntentFunction : Function1<SettingsScreen.View, Observable<Unit>> {
  override fun invoke(p1: SettingsScreen.View): Observable<Unit> {
    return p1.logoutIntent
  }
}
