/*
 * Screen key whose createController builds a fresh PaypassRestoreController each call; @Parcelize
 * generates its Parcelable code.
 */
package ru.ralvodex.switips.ui.paypass.restore

import com.bluelinelabs.conductor.Controller

import kotlinx.android.parcel.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PaypassRestoreScreenKey : ScreenKey() {
    override fun createController(): Controller = PaypassRestoreController()
}
