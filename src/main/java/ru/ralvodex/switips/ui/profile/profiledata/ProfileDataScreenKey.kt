/*
 * Parcelable navigation key that builds a ProfileDataController. It carries no data, so its parcel
 * holds one constant int.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ProfileDataScreenKey : ScreenKey() {
  override fun createController(): Controller = ProfileDataController()

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    with(parcel) {
      // createFromParcel below turns any non-zero int into a new key, so this 1 always reads back
      // as an instance.
      writeInt(1) // fake field
    }
  }

  companion object CREATOR : Parcelable.Creator<ProfileDataScreenKey> {
    override fun createFromParcel(parcel: Parcel): ProfileDataScreenKey? {
      // A zero int gives null instead of a key.
      return if (parcel.readInt() != 0) {
        ProfileDataScreenKey()
      } else {
        null
      }
    }

    override fun newArray(size: Int): Array<ProfileDataScreenKey?> {
      return arrayOfNulls(size)
    }
  }
}
