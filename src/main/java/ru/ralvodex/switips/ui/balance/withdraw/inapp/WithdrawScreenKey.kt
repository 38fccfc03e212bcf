/*
 * Identifies the withdraw screen for one currency and builds its Conductor controller. It survives
 * process death by writing only the currency into a Parcel.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class WithdrawScreenKey(val currency: String) : ScreenKey() {

  override fun createController(): Controller = WithdrawController()

  /**
   * Two keys are equal when their currencies match, which keeps equals consistent with hashCode
   * below.
   */
  override fun equals(other: Any?): Boolean {
    return this === other || other is WithdrawScreenKey && currency == other.currency
  }

  override fun hashCode(): Int {
    return currency.hashCode()
  }

  override fun toString(): String {
    return "WithdrawScreenKey(currency=$currency)"
  }

  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(currency)
  }

  companion object {

    @JvmField
    val CREATOR: Parcelable.Creator<WithdrawScreenKey> = object : Parcelable.Creator<WithdrawScreenKey> {
      // Reads back the single string that writeToParcel writes, so the two methods must stay in
      // step.
      override fun createFromParcel(source: Parcel): WithdrawScreenKey = WithdrawScreenKey(
          source.readString())

      override fun newArray(size: Int): Array<WithdrawScreenKey?> = arrayOfNulls(size)
    }
  }
}
