/*
 * Parcelable navigation key with no fields; each createController call returns a new
 * ProfileCityController.
 */
package ru.ralvodex.switips.ui.profile.profiledata.city

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class ProfileCityScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return ProfileCityController()
    }
}
