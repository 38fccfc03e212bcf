/*
 * Parcelable navigation key; createController returns a new PassSetupController on every call,
 * without passing restartAfterSave.
 */
package ru.ralvodex.switips.ui.changepassword.setup

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
data class PassSetupScreenKey(val restartAfterSave: Boolean) : ScreenKey() {
    override fun createController(): Controller = PassSetupController()
}
