/*
 * Parcelable screen key that creates the description controller. It carries no fields, so its
 * parcel holds only one int marker. The marker is written as 1 and must read back as non-zero for
 * a key to be restored.
 */
package ru.ralvodex.switips.ui.auth.fingerprint.description

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class FingerprintFeatureDescriptionKey : ScreenKey() {
    override fun createController(): Controller = FingerprintFeatureDescriptionController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Non-zero marker; createFromParcel returns null when it reads 0 instead.
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FingerprintFeatureDescriptionKey> {
            override fun createFromParcel(parcel: Parcel): FingerprintFeatureDescriptionKey? {
                val instance = FingerprintFeatureDescriptionKey()
                if (parcel.readInt() != 0) {
                    return instance
                }
                return null
            }

            override fun newArray(size: Int): Array<FingerprintFeatureDescriptionKey?> = arrayOfNulls(size)
        }
    }
}
