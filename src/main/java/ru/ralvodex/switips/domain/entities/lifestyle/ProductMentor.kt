/*
 * A Parcelable product record as a mentor sees it, with every field nullable. Two nested enums
 * turn their constants into lowercase strings through toString, and the companion object supplies
 * a ready-made default instance.
 */
package ru.ralvodex.switips.domain.entities.lifestyle

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.switips.domain.entities.Currency

/**
 * Описывает товар в его представлении для наставника
 */
@Parcelize
data class ProductMentor(
    val id: Int?,
    val sourceId: Int?,
    val name: String?,
    val description: String?,
    val image: String?,
    val productClass: ProductClass?,
    val status: UserProductStatus?,
    val price: BigDecimal?,
    val currency: Currency?,
    val subscriptionDuration: BigDecimal?,
    val isSubscription: Boolean?
) : Parcelable {

    enum class ProductClass {
        FILE,
        CHANNEL,
        GOODS;


        /**
         * Exhaustive when over the constants: GOODS gives "goods". Adding a constant will not
         * compile until it gets a branch here.
         */
        override fun toString(): String {
            return when (this) {
                FILE -> "file"
                CHANNEL -> "channel"
                GOODS -> "goods"
            }
        }
    }

    enum class UserProductStatus {
        WAITING_FOR_PAYMENT,
        READY,
        EXPIRED;


        /**
         * Gives snake-case text: WAITING_FOR_PAYMENT yields "waiting_for_payment".
         */
        override fun toString(): String {
            return when (this) {
                WAITING_FOR_PAYMENT -> "waiting_for_payment"
                READY -> "ready"
                EXPIRED -> "expired"
            }
        }
    }

    companion object {
        /**
         * Both ids are 0 and name, description and image are empty strings. Class, status, price,
         * currency, duration and the subscription flag stay null.
         */
        val EMPTY = ProductMentor(
            0,
            0,
            "",
            "",
            "",
            null,
            null,
            null,
            null,
            null,
            null
        )
    }
}
