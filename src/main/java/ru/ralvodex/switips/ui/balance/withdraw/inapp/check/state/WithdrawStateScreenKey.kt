package ru.ralvodex.switips.ui.balance.withdraw.inapp.check.state

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

/**
 * Parcelable key that rebuilds a fresh WithdrawStateController, since the key itself carries no
 * fields.
 */
class WithdrawStateScreenKey : ScreenKey() {
  override fun createController(): Controller {
    return WithdrawStateController()
  }

  override fun describeContents(): Int = 0

  /**
   * Writes a non-zero marker so that CREATOR rebuilds a new key instead of returning null for a 0.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) { dest.writeInt(1) }



  companion object {
    @JvmField
    val CREATOR = object : Parcelable.Creator<WithdrawStateScreenKey> {
      override fun createFromParcel(parcel: Parcel) =
        if (parcel.readInt() == 0) null else WithdrawStateScreenKey()

      override fun newArray(size: Int) = arrayOfNulls<WithdrawStateScreenKey?>(size)
    }
  }
}
