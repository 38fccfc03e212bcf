/*
 * Describes the PIN setup screen as a restorable key: it holds a PinViewState and a setup flag,
 * creates a PinSetupController, and writes both values to a Parcel so that Creator can rebuild an
 * equal key.
 */
package pin.setup

import android.os.Parcel
import android.os.Parcelable
import authentication.PinViewState
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class PinSetupScreenKey(
    val pinViewState: PinViewState,
    val fromSetup: Boolean
) : ScreenKey() {
    override fun createController(): Controller = PinSetupController()

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The enum is stored by name and read back with valueOf, so a renamed constant makes keys
        // saved earlier fail to restore.
        parcel.writeString(pinViewState.name)
        // Write order must match createFromParcel: the name first, then the flag as 1 or 0.
        parcel.writeInt(if (fromSetup) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR = Creator()
    }

    class Creator : Parcelable.Creator<PinSetupScreenKey> {
        override fun createFromParcel(parcel: Parcel): PinSetupScreenKey {
            return PinSetupScreenKey(PinViewState.valueOf(parcel.readString()!!), parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<PinSetupScreenKey?> {
            return arrayOfNulls(size)
        }
    }
}
