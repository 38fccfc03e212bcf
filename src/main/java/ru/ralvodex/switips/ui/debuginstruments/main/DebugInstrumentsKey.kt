/*
 * Android navigation key for the debug-instruments screen; it cannot build a controller and only
 * writes a single marker int when parcelled.
 */
package ru.ralvodex.switips.ui.debuginstruments.main

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class DebugInstrumentsKey : ScreenKey() {
    override fun createController(): Controller {
        // Always throws, so navigating to this key fails at controller creation.
        throw NotImplementedError("no debug instruments in release")
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Marker value that createFromParcel checks.
        parcel.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<DebugInstrumentsKey>{
        /**
         * Builds a key, then reads the marker; a zero int yields null, any other value keeps the
         * key.
         */
        override fun createFromParcel(parcel: Parcel) =
            DebugInstrumentsKey().takeIf { parcel.readInt() != 0 }

        override fun newArray(size: Int): Array<out DebugInstrumentsKey?> = arrayOfNulls(size)

    }
}
