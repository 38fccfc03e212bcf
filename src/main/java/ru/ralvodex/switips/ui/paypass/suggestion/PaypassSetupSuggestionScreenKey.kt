/*
 * Parcelable navigation key with no fields that builds a PaypassSetupSuggestionController.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PaypassSetupSuggestionScreenKey: ScreenKey() {
  override fun createController(): Controller = PaypassSetupSuggestionController()
}
