/*
 * A Parcelable navigation key with no data of its own: it parcels as a single int marker, and
 * createController builds a CategoryPaymentsController.
 */
package ru.ralvodex.switips.ui.payments.category

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class CategoryPaymentsScreenKey : ScreenKey() {

    override fun createController(): Controller = CategoryPaymentsController()

    companion object CREATOR : Parcelable.Creator<CategoryPaymentsScreenKey> {
        // A zero marker means no key was written
        override fun createFromParcel(ss: Parcel): CategoryPaymentsScreenKey? =
                if (ss.readInt() != 0) CategoryPaymentsScreenKey() else null
        override fun newArray(size: Int) = arrayOfNulls<CategoryPaymentsScreenKey>(size)
    }

    override fun describeContents() = 0
    /**
     * Always writes 1, so a key written here always reads back non-null from createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)
}
