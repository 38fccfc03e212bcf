/*
 * Screen key that builds a LandingController and parcels itself as one marker int, since the key
 * holds no data.
 */
package ru.ralvodex.switips.ui.cards.landing

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class LandingScreenKey : ScreenKey() {

    override fun createController(): Controller = LandingController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The Creator treats any nonzero int as a valid key, so this 1 is the only payload.
        parcel.writeInt(1)
    }

    class Creator : Parcelable.Creator<LandingScreenKey> {
        /**
         * A zero marker yields null instead of a key.
         */
        override fun createFromParcel(`in`: Parcel): LandingScreenKey? =
            if (`in`.readInt() != 0) LandingScreenKey() else null

        override fun newArray(size: Int): Array<LandingScreenKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<*> = Creator()
    }
}
