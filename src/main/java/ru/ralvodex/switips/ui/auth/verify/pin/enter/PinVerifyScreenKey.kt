/*
 * Parcelable navigation key for the PIN verification screen that carries the fingerprint and
 * next-screen options and builds a new controller on each call.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import authentication.NextScreenAfterAuth

import com.bluelinelabs.conductor.Controller

import kotlinx.android.parcel.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PinVerifyScreenKey(
    val autoOpenFingerprint: Boolean,
    val nextScreenAfterAuth: NextScreenAfterAuth
) : ScreenKey() {

  override fun createController(): Controller = PinVerifyController()
}
