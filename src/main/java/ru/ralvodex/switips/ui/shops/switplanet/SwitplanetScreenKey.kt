/*
 * Parcelable key with no fields that builds a fresh SwitPlanetController each time a controller is
 * requested.
 */
package ru.ralvodex.switips.ui.shops.switplanet

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SwitplanetScreenKey : ScreenKey() {
    override fun createController(): Controller = SwitPlanetController()
}
