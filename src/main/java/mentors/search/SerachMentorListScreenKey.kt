/*
 * Identifies the mentor search screen by a Hub and survives parcelling by writing and reading only
 * that Hub. It creates a new SearchMentorListController each time one is requested.
 */
package mentors.search

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.lifestyle.Hub

class SerachMentorListScreenKey(val hub: Hub) : ScreenKey() {

    /**
     * Named CREATOR so that Android's Parcelable lookup finds it as a static field.
     */
    companion object CREATOR : Parcelable.Creator<SerachMentorListScreenKey> {
        override fun createFromParcel(parcel: Parcel): SerachMentorListScreenKey {
            return SerachMentorListScreenKey(
                parcel.readParcelable<Hub>(SerachMentorListScreenKey::class.java.classLoader) as Hub)
        }

        override fun newArray(size: Int): Array<SerachMentorListScreenKey?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(hub, flags)
    }

    override fun createController(): Controller =
        SearchMentorListController()

}
