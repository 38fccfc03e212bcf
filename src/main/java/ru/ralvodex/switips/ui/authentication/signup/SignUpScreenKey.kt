/*
 * Parcelable key that builds a fresh SignUpController on each createController call; @Parcelize
 * generates its Parcel code.
 */
package ru.ralvodex.switips.ui.authentication.signup

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SignUpScreenKey : ScreenKey() {
    override fun createController(): Controller = SignUpController()
}
