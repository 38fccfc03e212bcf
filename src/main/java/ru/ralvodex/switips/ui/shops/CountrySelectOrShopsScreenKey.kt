package ru.ralvodex.switips.ui.shops

import com.bluelinelabs.conductor.Controller

import kotlinx.android.parcel.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Deprecated("Don't use this feature")
@Parcelize
class CountrySelectOrShopsScreenKey : ScreenKey() {
    /**
     * A new controller is created on every call.
     */
    override fun createController(): Controller =
        CountrySelectOrShopsController()
}
