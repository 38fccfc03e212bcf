/*
 * Key for the all-accounts screen that creates an AllAccountsController and parcels itself as a
 * single int marker. CREATOR rebuilds a fresh key when that int is non-zero and yields null
 * otherwise.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

class AllAccountsScreenKey : ScreenKey() {
    override fun createController(): Controller = AllAccountsController()

    override fun describeContents(): Int = 0
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Writing 1 means createFromParcel's non-zero check always gives back a new key.
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AllAccountsScreenKey?> {
            override fun createFromParcel(parcel: Parcel) = if (parcel.readInt() != 0) AllAccountsScreenKey() else null
            override fun newArray(size: Int) = arrayOfNulls<AllAccountsScreenKey>(size)
        }
    }
}
