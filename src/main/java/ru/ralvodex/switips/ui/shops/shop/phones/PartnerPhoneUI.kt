/*
 * A parcelable phone entry for a partner; the address is optional and may be null.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PartnerPhoneUI(
    val id: String,
    val name: String,
    val phone: String,
    val address: String?
): Parcelable
