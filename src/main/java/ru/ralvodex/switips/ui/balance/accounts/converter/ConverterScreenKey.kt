/*
 * Screen key that opens the currency converter. createController builds a ConverterController, and
 * the Parcelable methods save the key as a single int marker, so it is restored as a new key with
 * no state.
 */
package ru.ralvodex.switips.ui.balance.accounts.converter

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ConverterScreenKey() : ScreenKey() {

    override fun createController(): Controller {
        return ConverterController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<ConverterScreenKey?> {

        override fun createFromParcel(`in`: Parcel): ConverterScreenKey? {
            // A nonzero marker yields a new key and a 0 yields null; writeToParcel writes 1, so a
            // key it saved comes back as an instance.
            return if (`in`.readInt() != 0) ConverterScreenKey() else null
        }

        override fun newArray(size: Int): Array<ConverterScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<ConverterScreenKey?> = Creator()

    }

}
