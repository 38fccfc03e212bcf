/*
 * A parcelable screen key whose factory builds a SilverController to show this screen.
 */
package ru.ralvodex.switips.ui.profile.silver

import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class SilverScreenKey : ScreenKey() {

  override fun createController(): Controller = SilverController()

}
