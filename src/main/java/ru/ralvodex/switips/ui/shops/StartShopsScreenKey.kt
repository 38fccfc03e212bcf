/*
 * Parcelable screen key for the start shops screen.
 */
package ru.ralvodex.switips.ui.shops

import com.bluelinelabs.conductor.Controller

import kotlinx.android.parcel.Parcelize

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class StartShopsScreenKey : ScreenKey() {

    /**
     * Builds a new StartShopsController on every call and never reuses one.
     */
    override fun createController(): Controller {
        return StartShopsController()
    }
}
