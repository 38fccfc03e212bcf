/*
 * Parcelable screen key whose createController builds a new VerifyPassController on each call.
 */
package ru.ralvodex.switips.ui.changepassword.verify

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class VerifyPassScreenKey : ScreenKey() {

    override fun createController(): Controller = VerifyPassController()
}
