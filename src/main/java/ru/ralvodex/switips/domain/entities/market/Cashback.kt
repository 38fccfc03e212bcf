/*
 * Parcelable cashback amounts, regular and gold. Only the isGold flag is non-null.
 */
package ru.ralvodex.switips.domain.entities.market

import android.os.Parcelable
import java.math.BigDecimal
import kotlinx.android.parcel.Parcelize

@Parcelize
data class Cashback(
    val cashback: BigDecimal?,
    val cashbackGold: BigDecimal?,
    val isGold: Boolean
) : Parcelable
