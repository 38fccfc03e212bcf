/*
 * Screen key for the sign-up sex step. It builds that step's Conductor controller and survives
 * parceling without any fields, since the key carries no state.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class SignUpSexScreenKey : ScreenKey() {

    override fun createController(): Controller = SignUpSexController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A non-zero marker is written so that createFromParcel, which returns null when it reads
        // 0, rebuilds a fresh key.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SignUpSexScreenKey> = object : Parcelable.Creator<SignUpSexScreenKey> {
            override fun newArray(size: Int): Array<SignUpSexScreenKey?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): SignUpSexScreenKey? {
                return if (source.readInt() != 0) {
                    SignUpSexScreenKey()
                } else {
                    null
                }
            }

        }
    }
}
