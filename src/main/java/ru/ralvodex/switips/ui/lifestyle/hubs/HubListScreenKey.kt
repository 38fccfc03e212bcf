/*
 * Screen key that creates HubListController. It round-trips through a Parcel as a single marker
 * int because the key carries no data.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class HubListScreenKey : ScreenKey() {
  override fun createController(): Controller = HubListController()

  override fun describeContents(): Int = 0

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    // Writes the non-zero marker that createFromParcel checks; a 0 would make it return null.
    parcel.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<HubListScreenKey> = Creator()
  }

  class Creator : Parcelable.Creator<HubListScreenKey> {
    override fun newArray(size: Int): Array<HubListScreenKey?> = arrayOfNulls(size)

    override fun createFromParcel(`in`: Parcel): HubListScreenKey? = if (`in`.readInt() != 0) HubListScreenKey() else null
  }
}
