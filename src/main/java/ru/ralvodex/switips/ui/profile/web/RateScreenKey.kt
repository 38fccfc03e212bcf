/*
 * Navigation key that creates the rate screen's controller and can be parceled. It has no fields,
 * so the parcel carries only one int flag. writeToParcel always writes 1, and CREATOR builds a new
 * key for any non-zero int and returns null for 0.
 */
package ru.ralvodex.switips.ui.profile.web

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class RateScreenKey : ScreenKey() {

    override fun createController(): Controller {
        return RateController()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<RateScreenKey> =
            object : Parcelable.Creator<RateScreenKey> {
                override fun createFromParcel(source: Parcel): RateScreenKey? {
                    return if (source.readInt() != 0)
                        RateScreenKey()
                    else
                        null
                }

                override fun newArray(size: Int): Array<RateScreenKey?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
