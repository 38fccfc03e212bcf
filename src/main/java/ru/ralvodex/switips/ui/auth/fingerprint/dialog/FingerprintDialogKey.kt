/*
 * Parcelable screen key that carries the dialog mode, which the controller reads back to build
 * Params. createController returns a new controller on each call.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.dialog

import authentication.FingerprintDialogMode
import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class FingerprintDialogKey(
  val mode: FingerprintDialogMode
) : ScreenKey() {
    override fun createController(): Controller = FingerprintDialogController()
}
