/*
 * Screen key that opens WithdrawCountryController and parcels itself as a single int marker, since
 * the key holds no fields to save.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.country

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class WithdrawCountryScreenKey : ScreenKey() {
  override fun createController(): Controller = WithdrawCountryController()

  override fun describeContents() = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeInt(1)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<WithdrawCountryScreenKey> = object : Parcelable.Creator<WithdrawCountryScreenKey> {
      // A stored 0 gives null; the 1 written by writeToParcel rebuilds a fresh key.
      override fun createFromParcel(source: Parcel) = if (source.readInt() == 0) null else WithdrawCountryScreenKey()
      override fun newArray(size: Int) = arrayOfNulls<WithdrawCountryScreenKey>(size)
    }
  }
}
