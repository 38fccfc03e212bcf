/*
 * Builds the navigation key for the map screen, which carries the Purchase. It creates
 * OpenInMapController and writes the purchase into a Parcel with Java serialization, so the key
 * can be restored after Android saves its state.
 */
package ru.ralvodex.switips.ui.accept.inmap

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.purchase.Purchase

class OpenInMapScreenKey(val purchase: Purchase) : ScreenKey() {
    override fun createController(): Controller = OpenInMapController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only the purchase is written, so createFromParcel must read exactly one serializable
        // value back; Purchase must be Serializable.
        parcel.writeSerializable(purchase)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which Android's Parcelable lookup requires.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<OpenInMapScreenKey> {
            override fun createFromParcel(source: Parcel): OpenInMapScreenKey {
                return OpenInMapScreenKey(source.readSerializable() as Purchase)
            }

            override fun newArray(size: Int): Array<OpenInMapScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
