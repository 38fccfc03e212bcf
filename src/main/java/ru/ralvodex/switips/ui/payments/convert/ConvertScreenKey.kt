/*
 * Parcelable navigation key that builds a new ConvertController on each request.
 */
package ru.ralvodex.switips.ui.payments.convert

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
internal class ConvertScreenKey : ScreenKey() {

    override fun createController(): Controller {
        return ConvertController()
    }
}
