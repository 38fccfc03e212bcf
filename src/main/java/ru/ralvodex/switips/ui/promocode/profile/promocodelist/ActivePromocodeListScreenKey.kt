/*
 * Parcelable route key that builds an ActivePromocodeListController. It carries no data, so
 * writing it to a Parcel records only one int marker that the Creator checks when restoring.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ActivePromocodeListScreenKey : ScreenKey() {

  override fun createController(): Controller = ActivePromocodeListController()

  override fun describeContents(): Int = 0

  // The key has no state; only a presence marker is written.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  class Creator : Parcelable.Creator<ActivePromocodeListScreenKey?> {
    /**
     * Reads back the marker written by writeToParcel. Any nonzero value yields a fresh key, and
     * zero yields null.
     */
    override fun createFromParcel(source: Parcel): ActivePromocodeListScreenKey? =
      if (source.readInt() != 0) ActivePromocodeListScreenKey() else null

    override fun newArray(size: Int): Array<ActivePromocodeListScreenKey?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<ActivePromocodeListScreenKey?> = Creator()
  }
}
