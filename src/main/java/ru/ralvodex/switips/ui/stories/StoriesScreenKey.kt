/*
 * Navigation key for the stories screen. It carries the story id and language code, creates a
 * StoriesController, and is written to and read back from a Parcel by hand.
 */
package ru.ralvodex.switips.ui.stories

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

data class StoriesScreenKey(val idStory: String, val languageCode: String) : ScreenKey() {

    override fun createController(): Controller {
        return StoriesController()
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order here must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(idStory)
        dest.writeString(languageCode)
    }

    companion object CREATOR : Parcelable.Creator<StoriesScreenKey> {
        override fun createFromParcel(parcel: Parcel): StoriesScreenKey {
            // Both fields are non-null, so writeToParcel writes two strings. The !! only throws if
            // the parcel holds something other than what was written.
            return StoriesScreenKey(parcel.readString()!!, parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<StoriesScreenKey?> {
            return arrayOfNulls(size)
        }
    }

}
