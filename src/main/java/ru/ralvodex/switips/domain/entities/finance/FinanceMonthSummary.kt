/*
 * Holds one month's payment and calculation totals with their currency and date, and implements
 * Parcelable by hand so Android can pass them in a Parcel. writeToParcel and Creator must use one
 * fixed field order.
 */
package ru.ralvodex.switips.domain.entities.finance

import android.os.Parcel
import android.os.Parcelable
import java.math.BigDecimal
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.Currency

data class FinanceMonthSummary(
		val payment: BigDecimal,
		val calculation: BigDecimal,
		val currency: Currency,
		val date: LocalDateTime
) : Parcelable {

	override fun describeContents(): Int {
		return 0
	}

	/**
	 * The amounts and date are written as Serializable and the currency as its name, in the order
	 * that createFromParcel reads them back.
	 */
	override fun writeToParcel(parcel: Parcel, int: Int) {
		parcel.writeSerializable(payment)
		parcel.writeSerializable(calculation)
		parcel.writeString(currency.name)
		parcel.writeSerializable(date)
	}

	class Creator : Parcelable.Creator<FinanceMonthSummary> {
		override fun createFromParcel(parcel: Parcel): FinanceMonthSummary {
			// A null currency string throws at !!, a name unknown to Currency.valueOf fails there,
			// and each cast fails if the stored types differ.
			return FinanceMonthSummary(
					parcel.readSerializable() as BigDecimal,
					parcel.readSerializable() as BigDecimal,
					Currency.valueOf(parcel.readString()!!),
					parcel.readSerializable() as LocalDateTime
			)
		}

		override fun newArray(size: Int): Array<FinanceMonthSummary?> {
			return arrayOfNulls(size)
		}
	}

	companion object {

		/**
		 * JvmField exposes CREATOR as a static field, which Android needs in order to unparcel
		 * this type.
		 */
		@JvmField
		val CREATOR: Parcelable.Creator<FinanceMonthSummary> = Creator()
		/**
		 * A placeholder with zero totals and the minimal date.
		 */
		val EMPTY = FinanceMonthSummary(BigDecimal.ZERO, BigDecimal.ZERO, Currency.fromRawValue("RUB"), LocalDateTime.MIN)
	}
}
