/*
 * A screen key that opens a PayPassController and can be stored in a Parcel. It carries no data
 * and writes a single int marker, which its Creator reads back to decide whether to rebuild a key.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class PayPassScreenKey : ScreenKey() {

    override fun createController(): Controller = PayPassController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<PayPassScreenKey> {

        override fun createFromParcel(source: Parcel): PayPassScreenKey? = when {
            // A zero marker yields null. writeToParcel always writes 1, so a key written here
            // always comes back as a fresh instance.
            source.readInt() == 0 -> null
            else -> PayPassScreenKey()
        }

        override fun newArray(size: Int): Array<PayPassScreenKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
