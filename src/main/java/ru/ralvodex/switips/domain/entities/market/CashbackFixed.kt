package ru.ralvodex.switips.domain.entities.market

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * cashback direct
 */
@Parcelize
data class CashbackFixed(
    val classic: String?,
    val gold: String?,
    val silver: String?
) : Parcelable
