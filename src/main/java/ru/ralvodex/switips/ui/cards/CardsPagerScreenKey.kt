/*
 * A parcelable key that builds a new CardsPagerController on each createController call. It
 * carries no data of its own, so writeToParcel stores only an int marker that CREATOR checks when
 * rebuilding the key.
 */
package ru.ralvodex.switips.ui.cards

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class CardsPagerScreenKey : ScreenKey() {
    override fun createController(): Controller = CardsPagerController()

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<CardsPagerScreenKey?> {
            // A non-zero marker int means an instance was written
            override fun createFromParcel(parcel: Parcel): CardsPagerScreenKey? {
                return if (parcel.readInt() != 0) CardsPagerScreenKey() else null
            }
            override fun newArray(size: Int): Array<CardsPagerScreenKey?> = arrayOfNulls(size)
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Reads back as non-zero, so createFromParcel returns a new key rather than null.
        parcel.writeInt(1)
    }

    override fun describeContents(): Int = 0
}
