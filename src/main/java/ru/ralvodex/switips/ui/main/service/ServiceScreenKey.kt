/*
 * Screen key that creates a ServiceController and parcels itself as a single int flag, since it
 * carries no other data.
 */
package ru.ralvodex.switips.ui.main.service

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class ServiceScreenKey : ScreenKey() {
    override fun createController(): Controller {
        return ServiceController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writes 1 so that createFromParcel, which reads 0 as null, rebuilds a key.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<ServiceScreenKey> {
        override fun createFromParcel(parcel: Parcel): ServiceScreenKey? {
            return if (parcel.readInt() != 0) ServiceScreenKey() else null
        }

        override fun newArray(size: Int): Array<ServiceScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field that Android's Parcelable lookup expects.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<ServiceScreenKey> = ServiceScreenKey.Creator()
    }
}
