/*
 * Parcelable navigation key that builds a PaypassSetupController and carries the restartAfterSave
 * flag inside the parcel.
 */
package ru.ralvodex.switips.ui.paypass.setup

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class PaypassSetupScreenKey(val restartAfterSave: Boolean) : ScreenKey() {
  override fun createController(): Controller = PaypassSetupController()
}
