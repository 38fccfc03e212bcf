/*
 * Parcelable navigation key for the feedback screen; it holds a feedback type and message body and
 * creates a FeedbackController.
 */
package ru.ralvodex.switips.ui.feedback

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType

data class FeedbackScreenKey(
        val type: FeedbackType,
        val body: String
) : ScreenKey() {
    override fun createController(): Controller =
            FeedbackController()

    override fun describeContents(): Int = 0
    /**
     * Writes the enum by name, then the body; createFromParcel reads them back in the same order,
     * so both must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.name)
        parcel.writeString(body)

    }

    companion object CREATOR : Parcelable.Creator<FeedbackScreenKey>  {
        /**
         * valueOf throws if the stored name matches no FeedbackType constant, and !! throws on a
         * null string.
         */
        override fun createFromParcel(parcel: Parcel): FeedbackScreenKey = FeedbackScreenKey(
                FeedbackType.valueOf(parcel.readString()!!),
                parcel.readString()!!
        )

        override fun newArray(p0: Int): Array<out FeedbackScreenKey?> = arrayOfNulls(p0)
    }


}
