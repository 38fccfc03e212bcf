/*
 * Card record holding display text, status fields, optional links and an optional creation time.
 */
package ru.ralvodex.switips.data.storage.entities

import org.threeten.bp.LocalDateTime

data class Card2SM(
    val type: String,
    val name: String,
    val overviewLink: String?,
    val status: String,
    val cashbackStatus: String?,
    val cardNum: String?,
    val request_id: String?,
    val image: String?,
    val expires: String,
    val createAt: LocalDateTime?,
) {
  /**
   * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts at 0.
   */
  var id: Long = 0
}
