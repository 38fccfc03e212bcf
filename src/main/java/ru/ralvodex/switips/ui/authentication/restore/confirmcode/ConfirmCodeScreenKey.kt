/*
 * Parcelable screen key holding the login; createController returns a new ConfirmCodeController on
 * every call.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class ConfirmCodeScreenKey(val login: String) : ScreenKey() {
  override fun createController(): Controller {
    return ConfirmCodeController()
  }
}
