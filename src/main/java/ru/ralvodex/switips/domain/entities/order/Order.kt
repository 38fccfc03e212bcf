/*
 * Models a cashback order with its shop, string amounts, currency, status and two dates, and makes
 * it Parcelable. writeToParcel and Creator.createFromParcel must stay in step, field by field and
 * in the same order. Equality compares every field, which is how the companion's empty sentinel is
 * recognised by value. Status can be derived from a voucher status, so voucher data maps onto the
 * same three states.
 */
package ru.ralvodex.switips.domain.entities.order

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.voucher.Voucher

class Order constructor(
    val id: String, val shopName: String, val orderDate: LocalDateTime,
    val amount: String, val cashbackAmount: String, val status: Status, val currency: String,
    val processEndDate: LocalDateTime
) : Parcelable {

    enum class Status {
        Pending, Declined, Approved;

        companion object {
            /**
             * The when over the voucher enum must be exhaustive, so adding a Voucher.Status
             * constant stops this from compiling until the new constant is mapped here.
             */
            fun fromVoucherStatus(voucherStatus: Voucher.Status): Status {
                return when (voucherStatus) {
                    Voucher.Status.Approved -> Approved
                    Voucher.Status.Declined -> Declined
                    Voucher.Status.Pending -> Pending
                }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(shopName)
        // The threeten LocalDateTime is written as a Serializable. createFromParcel casts it back
        // to LocalDateTime.
        dest.writeSerializable(orderDate)
        dest.writeString(amount)
        dest.writeString(cashbackAmount)
        // Status is stored by name and restored with valueOf. Renaming a constant therefore
        // changes what is written, and an unknown name makes valueOf throw
        // IllegalArgumentException.
        dest.writeString(status.name)
        dest.writeString(currency)
        dest.writeSerializable(processEndDate)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is Order &&
                id == other.id &&
                shopName == other.shopName &&
                orderDate == other.orderDate &&
                amount == other.amount &&
                cashbackAmount == other.cashbackAmount &&
                status == other.status &&
                currency == other.currency &&
                processEndDate == other.processEndDate
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + shopName.hashCode()
        result = 31 * result + orderDate.hashCode()
        result = 31 * result + amount.hashCode()
        result = 31 * result + cashbackAmount.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + currency.hashCode()
        result = 31 * result + processEndDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "Order(id=$id, shopName=$shopName, orderDate=$orderDate, amount=$amount, cashbackAmount=$cashbackAmount, status=$status, currency=$currency, processEndDate=$processEndDate)"
    }

    class Creator : Parcelable.Creator<Order> {
        override fun createFromParcel(src: Parcel): Order {
            // Reads the fields in exactly the write order. Each !! turns a null string into a
            // NullPointerException instead of building an Order with missing values.
            return Order(
                src.readString()!!,
                src.readString()!!,
                src.readSerializable() as LocalDateTime,
                src.readString()!!,
                src.readString()!!,
                Status.valueOf(src.readString()!!),
                src.readString()!!,
                src.readSerializable() as LocalDateTime
            )
        }

        override fun newArray(size: Int): Array<Order?> {
            return arrayOfNulls<Order>(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Order> = Creator()

        /**
         * Sentinel for "no order": blank id and shop name, amounts "0", Approved status, RUB
         * currency and LocalDateTime.MIN dates. Because equals compares fields, any Order holding
         * exactly these values is treated as empty by OrderOrVoucher.hasOrder.
         */
        private val EMPTY = Order(
            "", "",
            LocalDateTime.MIN, "0", "0", Status.Approved,
            "RUB", LocalDateTime.MIN
        )


        /**
         * Returns the one shared EMPTY instance, so every read yields the same object.
         */
        val empty: Order
            get() = EMPTY
    }
}
