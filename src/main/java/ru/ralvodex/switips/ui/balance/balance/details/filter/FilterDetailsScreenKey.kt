/*
 * A parcelable screen key that builds a fresh FilterDetailsController each time createController
 * is called.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class FilterDetailsScreenKey : ScreenKey() {
  override fun createController(): Controller {
    return FilterDetailsController()
  }
}
