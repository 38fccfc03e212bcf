/*
 * Navigation key that moves a Mentor through a Parcel and builds the details controller.
 * writeToParcel and CREATOR must stay in step, because the mentor is the only value written and
 * the only value read back.
 */
package mentors.details

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.lifestyle.Mentor

class MentorDetailsScreenKey(val mentor: Mentor) : ScreenKey() {

    /**
     * Builds a new controller on each call, and this method passes no mentor to it.
     */
    override fun createController(): Controller {
        return MentorDetailsController()
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(mentor, flags)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MentorDetailsScreenKey> = object : Parcelable.Creator<MentorDetailsScreenKey> {
            override fun createFromParcel(source: Parcel): MentorDetailsScreenKey {
                // Uses this class's own loader to find Mentor. The !! throws a
                // NullPointerException if the parcel held null in place of a mentor.
                return MentorDetailsScreenKey(source.readParcelable<Mentor>(MentorDetailsScreenKey::class.java.classLoader)!!)
            }

            override fun newArray(size: Int): Array<MentorDetailsScreenKey?> {
                return arrayOfNulls(size)
            }
        }
    }
}
