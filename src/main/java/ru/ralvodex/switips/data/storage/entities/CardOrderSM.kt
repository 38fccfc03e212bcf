/*
 * Immutable card order record with a form URL, creation time and Long updatedAt.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime

data class CardOrderSM(
  val id: String,
  val status: String,
  val createdDate: LocalDateTime,
  val formUrl: String,
  val updatedAt: Long
)
