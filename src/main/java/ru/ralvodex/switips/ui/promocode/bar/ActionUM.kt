/*
 * Carries a promotion's fields as a Parcelable value and rebuilds a domain Promotion from them.
 */
package ru.ralvodex.switips.ui.promocode.bar

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import org.threeten.bp.LocalDateTime
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

@Parcelize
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
	/**
	 * All thirteen fields go to Promotion by position, so if either constructor is reordered,
	 * fields of the same type such as the Strings would swap without a compile error.
	 */
	fun toPromotion() =
			Promotion(id, title, logo, expiry_date, activeRef,
					shopId, promocode, details, extraBenefits,
					shopName, isNew, isGold, typeAction)
}
