/*
 * Parcelable holder for one nullable carousel string, written and read as a single string so that
 * Post can nest it inside its own parcel.
 */
package ru.ralvodex.switips.domain.entities.lifestyle

import android.os.Parcel
import android.os.Parcelable

data class Carousel(
        val carousel: String?
) : Parcelable {
    private constructor(parcel: Parcel) : this(
            parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // writeString accepts null, so a null carousel comes back as null after the round trip.
        parcel.writeString(carousel)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Carousel> {
        override fun createFromParcel(parcel: Parcel): Carousel {
            return Carousel(parcel)
        }

        override fun newArray(size: Int): Array<Carousel?> {
            return arrayOfNulls(size)
        }
    }
}
