/*
 * Screen key that builds the shop map controller and carries a scope name and a Purchase. Equality
 * and hashing use exactly those two values, and the Parcelable code writes and reads them in the
 * same fixed order.
 */
package ru.ralvodex.switips.ui.accept.shops

import android.os.Parcel
import android.os.Parcelable

import com.bluelinelabs.conductor.Controller

import ru.ralvodex.base.ui.mvi.core.model.ScreenKey
import ru.ralvodex.switips.domain.entities.purchase.Purchase

class ShopsMapScreenKey2(val scopeName: String, val purchase: Purchase) : ScreenKey() {

    override fun createController(): Controller {
        return ShopsMapController2()
    }

    /**
     * The javaClass check makes subclasses unequal, which keeps equals symmetric.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ShopsMapScreenKey2

        if (scopeName != other.scopeName) return false
        if (purchase != other.purchase) return false

        return true
    }

    /**
     * Uses the same two fields as equals, combined with the usual 31 multiplier, so equal keys
     * hash equally.
     */
    override fun hashCode(): Int {
        var result = scopeName.hashCode()
        result = 31 * result + purchase.hashCode()
        return result
    }

    override fun toString(): String {
        return "ShopsMapScreenKey2(scopeName=$scopeName, purchase=$purchase)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The write order, string then serializable, must match the read order in createFromParcel.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(this.scopeName)
        dest.writeSerializable(this.purchase)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShopsMapScreenKey2> =
            object : Parcelable.Creator<ShopsMapScreenKey2> {
                override fun createFromParcel(source: Parcel): ShopsMapScreenKey2 {
                    // readString()!! throws if the string was written as null; readSerializable is
                    // cast back to Purchase.
                    return ShopsMapScreenKey2(source.readString()!!, source.readSerializable() as Purchase)
                }

                override fun newArray(size: Int): Array<ShopsMapScreenKey2?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
