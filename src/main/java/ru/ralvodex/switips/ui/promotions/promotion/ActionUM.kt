/*
 * Parcelable UI model of a promotion that converts to the domain Promotion and round-trips through
 * a Parcel. writeToParcel and createFromParcel must handle the thirteen fields in the same order,
 * because Parcel reads are positional and carry no names.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import android.os.Parcel
import android.os.Parcelable
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class ActionUM(
    val id: String,
    val title: String,
    val logo: String,
    val expiry_date: LocalDateTime?,
    val activeRef: String,
    val shopId: String,
    val promocode: String,
    val details: String,
    val extraBenefits: String,
    val shopName: String,
    val isNew: Boolean,
    val isGold: Boolean,
    val typeAction: Int
) : Parcelable {

    fun toPromotion(): Promotion {
        // Arguments are positional, so their order must match Promotion's constructor parameters;
        // swapping two String fields would still compile.
        return Promotion (
            id,
            title,
            logo,
            expiry_date,
            activeRef,
            shopId,
            promocode,
            details,
            extraBenefits,
            shopName,
            isNew,
            isGold,
            typeAction
        )
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(logo)
        // writeSerializable accepts null, so a missing expiry date is read back as null through
        // the cast in createFromParcel.
        parcel.writeSerializable(expiry_date)
        parcel.writeString(activeRef)
        parcel.writeString(shopId)
        parcel.writeString(promocode)
        parcel.writeString(details)
        parcel.writeString(extraBenefits)
        parcel.writeString(shopName)
        // Booleans are written as ints: true.compareTo(false) is 1 and false.compareTo(false) is
        // 0, and they are decoded with != 0.
        parcel.writeInt(isNew.compareTo(false))
        parcel.writeInt(isGold.compareTo(false))
        parcel.writeInt(typeAction)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes the static CREATOR field that Android's Parcelable
     * unmarshalling requires.
     */
    companion object CREATOR : Parcelable.Creator<ActionUM> {
        override fun createFromParcel(parcel: Parcel): ActionUM {
            // Each readString()!! throws if that position holds null; writeToParcel writes only
            // non-null Strings there.
            return ActionUM(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readSerializable() as LocalDateTime?,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<ActionUM?> {
            return arrayOfNulls(size)
        }
    }
}
