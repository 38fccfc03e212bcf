/*
 * Holds six balance figures as strings and makes them Parcelable by hand, so they can be passed in
 * a Bundle. writeToParcel and createFromParcel must use the same field order, or values will land
 * in the wrong fields.
 */
package ru.ralvodex.switips.ui.payments

import android.os.Parcel
import android.os.Parcelable

data class BalanceUM(
    val available: String,
    val awaiting: String,
    val rejected: String,
    val approved: String,
    val currency: String,
    val minimumAmount: String
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(available)
        writeString(awaiting)
        writeString(rejected)
        writeString(approved)
        writeString(currency)
        writeString(minimumAmount)
    }

    companion object CREATOR : Parcelable.Creator<BalanceUM> {
        override fun createFromParcel(parcel: Parcel): BalanceUM {
            // Fields are read in the order they were written. Each read is asserted non-null, so a
            // null string in the parcel throws NullPointerException.
            return BalanceUM(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<BalanceUM?> {
            return arrayOfNulls(size)
        }
    }

}
