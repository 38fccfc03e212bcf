/*
 * Screen key that opens the onboarding screen by creating a fresh OnboardingController; it carries
 * no data, so parcelling only writes a marker.
 */
package ru.ralvodex.switips.ui.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class OnboardingScreenKey : ScreenKey() {

    override fun createController(): Controller {
        return OnboardingController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OnboardingScreenKey> = object :
            Parcelable.Creator<OnboardingScreenKey> {
            override fun createFromParcel(source: Parcel): OnboardingScreenKey? {
                val value = source.readInt()
                // Any nonzero marker restores a new key and 0 gives null; writeToParcel always
                // writes 1, so a key written by this class always comes back.
                return if (value != 0) OnboardingScreenKey() else null
            }

            override fun newArray(size: Int): Array<OnboardingScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
