/*
 * Navigation key for the voucher screen that carries one Voucher through a Parcel and builds a
 * VoucherController when it is navigated to. Only the voucher is written, so CREATOR reads back
 * exactly that single parcelable, and the non-null assertion throws if it comes back null.
 */
package ru.ralvodex.switips.ui.vouchers.voucher

import android.os.Parcel
import android.os.Parcelable
import com.bluelinelabs.conductor.Controller
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.voucher.Voucher

class VoucherScreenKey(val voucher: Voucher) : ScreenKey() {

    override fun createController(): Controller = VoucherController()

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(voucher, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VoucherScreenKey> = object : Parcelable.Creator<VoucherScreenKey> {
            override fun createFromParcel(source: Parcel) =
                VoucherScreenKey(source.readParcelable(VoucherScreenKey::class.java.classLoader)!!)

            override fun newArray(size: Int) = arrayOfNulls<VoucherScreenKey>(size)
        }

    }

}
