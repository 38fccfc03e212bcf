/*
 * Parcelable route key that builds a NotActivePromocodeListController. It holds no data, so the
 * Parcel carries only one int that marks the key as present.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class NotActivePromocodeListScreenKey : ScreenKey() {

  override fun createController(): Controller = NotActivePromocodeListController()

  override fun describeContents(): Int = 0

  // The key has no state; only a presence marker is written.
  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeInt(1)
  }

  class Creator : Parcelable.Creator<NotActivePromocodeListScreenKey?> {
    /**
     * A nonzero marker restores a new key, and zero restores null. Nothing else is read.
     */
    override fun createFromParcel(source: Parcel): NotActivePromocodeListScreenKey? =
      if (source.readInt() != 0) NotActivePromocodeListScreenKey() else null

    override fun newArray(size: Int): Array<NotActivePromocodeListScreenKey?> = arrayOfNulls(size)
  }

  companion object {
    @JvmField val CREATOR: Parcelable.Creator<NotActivePromocodeListScreenKey?> = Creator()
  }
}
