/*
 * A screen key that carries one Hub and creates a HubDetailsController. It is written to and read
 * from a Parcel as that single Hub.
 */
package ru.ralvodex.switips.ui.lifestyle.hubs.details

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.lifestyle.Hub

class HubDetailsScreenKey(val hub: Hub) : ScreenKey() {
    override fun createController(): Controller = HubDetailsController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the hub is written, so createFromParcel below must read exactly one Parcelable back
        // in the same order.
        dest.writeParcelable(hub, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<HubDetailsScreenKey> = object : Parcelable.Creator<HubDetailsScreenKey> {
            // The !! throws if the parcel held a null Hub.
            override fun createFromParcel(source: Parcel) = HubDetailsScreenKey(source.readParcelable<Hub>(HubDetailsScreenKey::class.java.classLoader)!!)
            override fun newArray(size: Int): Array<HubDetailsScreenKey?> = arrayOfNulls(size)
        }
    }
}
