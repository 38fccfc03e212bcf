/*
 * Parcelable value holding a country's id, title and code.
 */
package ru.ralvodex.switips.ui.core.adapters

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CountryUM(
    val id: String,
    val title: String,
    val code: String
) : Parcelable
