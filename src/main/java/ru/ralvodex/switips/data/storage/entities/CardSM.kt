/*
 * Immutable card record tying a bank partner to currency, expiry time, pan and updatedAt.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime

data class CardSM(
  val id: String,
  val bankPartnerId: String,
  val status: String,
  val currency: String,
  val expire: LocalDateTime,
  val pan: String,
  val updatedAt: Long,
)
