/*
 * Parcelable screen key that builds a new SuccessConvertController on demand and writes only a
 * marker int when parceled.
 */
package ru.ralvodex.switips.ui.payments.successconvert

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SuccessConvertScreenKey : ScreenKey() {
    override fun createController(): Controller = SuccessConvertController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The key has no fields, so the written 1 is the marker that createFromParcel checks.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SuccessConvertScreenKey> = object : Parcelable.Creator<SuccessConvertScreenKey> {
            // Reads the marker back: the 1 written above is non-zero and yields a new key, while a
            // 0 would yield null.
            override fun createFromParcel(source: Parcel): SuccessConvertScreenKey? = if (source.readInt() != 0) {
                SuccessConvertScreenKey()
            } else null

            override fun newArray(size: Int): Array<SuccessConvertScreenKey?> = arrayOfNulls(size)
        }
    }
}
