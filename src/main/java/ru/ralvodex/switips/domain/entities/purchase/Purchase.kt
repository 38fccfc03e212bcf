/*
 * Holds one purchase's data: a required QR string and two flags, with every other field nullable;
 * Serializable for Java serialization.
 */
package ru.ralvodex.switips.domain.entities.purchase

import java.io.File
import java.io.Serializable

import org.threeten.bp.ZonedDateTime

data class Purchase(
    val qr: String,
    val image: File?,
    val partner: String?,
    val shopId: String?,
    val dateTime: ZonedDateTime?,
    val number: String?,
    val sum: String?,
    val isSaveWithoutMerchant: Boolean,
    val qrPartner: String?,
    val manual: Boolean
) : Serializable
