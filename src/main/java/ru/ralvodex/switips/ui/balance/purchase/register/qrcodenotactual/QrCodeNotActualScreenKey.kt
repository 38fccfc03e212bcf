/*
 * Navigation key that carries a purchase and two optional user-facing strings, builds a new
 * QrCodeNotActualController on each call, and round-trips itself through an Android Parcel.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.purchase.Purchase

class QrCodeNotActualScreenKey(val msgUser: String?, val titleUser: String?, val purchase: Purchase) : ScreenKey() {

    override fun createController(): Controller {
        return QrCodeNotActualController()
    }

    override fun describeContents() = 0

    /**
     * Writes msgUser, titleUser, then purchase; createFromParcel reads them back in the same
     * order, so reordering either side would shift the fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(msgUser)
        parcel.writeString(titleUser)
        parcel.writeSerializable(purchase)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android's Parcelable lookup needs to
         * rebuild the key.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<QrCodeNotActualScreenKey> {
            override fun createFromParcel(parcel: Parcel) = QrCodeNotActualScreenKey(parcel.readString(), parcel.readString(), parcel.readSerializable() as Purchase)

            override fun newArray(size: Int) = arrayOfNulls<QrCodeNotActualScreenKey>(size)
        }
    }
}
