/*
 * Represents a cashback voucher and implements Parcelable by hand. writeToParcel writes the fields
 * in a fixed order, and Creator reads them back in that same order. Dates travel as Serializable
 * objects, and status travels as its enum name.
 */
package ru.ralvodex.switips.domain.entities.voucher

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime

data class Voucher(
    val id: String,
    val shopName: String,
    val orderDate: LocalDateTime,
    val amount: String,
    val cashbackAmount: String,
    val status: Status,
    val currency: String,
    val processEndDate: LocalDateTime
) : Parcelable {
    override fun describeContents(): Int {
        return 0;
    }

    /**
     * Field order here must match createFromParcel exactly, because a Parcel stores values by
     * position rather than by name.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id);
        dest.writeString(shopName);
        dest.writeSerializable(orderDate);
        dest.writeString(amount);
        dest.writeString(cashbackAmount);
        dest.writeString(status.name);
        dest.writeString(currency);
        dest.writeSerializable(processEndDate);
    }

    enum class Status {
        Pending,
        Declined,
        Approved;
    }

    class Creator : Parcelable.Creator<Voucher> {
        override fun createFromParcel(dest: Parcel): Voucher {
            return Voucher(
                dest.readString()!!,
                dest.readString()!!,
                dest.readSerializable() as LocalDateTime,
                dest.readString()!!,
                dest.readString()!!,
                Status.valueOf(dest.readString()!!),
                dest.readString()!!,
                dest.readSerializable() as LocalDateTime
            )
        }

        override fun newArray(size: Int): Array<Voucher?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Placeholder voucher with empty id and shop, zero amounts held as strings, Approved
         * status, RUB currency and MIN dates.
         */
        val EMPTY =
            Voucher(
                "",
                "",
                LocalDateTime.MIN,
                "0",
                "0",
                Status.Approved,
                "RUB",
                LocalDateTime.MIN
            )
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by that name when
         * unparcelling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Voucher> = Creator()
    }
}
