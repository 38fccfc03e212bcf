/*
 * Parcelable screen key whose createController builds a new WithdrawTypesController each time it
 * is called.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class WithdrawTypesScreenKey : ScreenKey() {
  override fun createController(): Controller = WithdrawTypesController()
}
