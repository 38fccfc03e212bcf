/*
 * Describes the main screen as a parcelable ScreenKey holding a MainScreenState; it builds a
 * MainController on request and is parcelled as the state's enum name.
 */
package ru.ralvodex.switips.ui.main

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.ui.routing.MainScreenState

class MainScreenKey(
    val screenState: MainScreenState
) : ScreenKey() {

    override fun createController(): Controller = MainController()

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(screenState.name)
    }

    class Creator : Parcelable.Creator<MainScreenKey> {
        override fun createFromParcel(parcel: Parcel): MainScreenKey {
            // A null string throws on !!, and a name missing from MainScreenState makes valueOf
            // throw.
            return MainScreenKey(MainScreenState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<MainScreenKey?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MainScreenKey> = Creator()
    }
}
