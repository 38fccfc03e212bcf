/*
 * Parcelable navigation key holding the dialog mode and the screen to open after authentication;
 * each createController call returns a new FingerprintDialogController.
 */
package ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog

import authentication.FingerprintDialogMode
import authentication.NextScreenAfterAuth

import com.bluelinelabs.conductor.Controller

import kotlinx.android.parcel.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class FingerprintVerifyDialogKey(
  val mode: FingerprintDialogMode,
  val nextScreenAfterAuth: NextScreenAfterAuth
) : ScreenKey() {

  override fun createController(): Controller = FingerprintDialogController()
}
