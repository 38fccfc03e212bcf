package ru.ralvodex.switips.domain.entities.lifestyle

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A lifestyle hub as LifestyleRepositoryImpl builds it from HubNM; screen keys carry it in a Parcel.
 */
@Parcelize
data class Hub(
    val id: Int,
    val name: String?,
    val description: String?,
    val imageUrl: String?,
    val paid: Boolean?
) : Parcelable
