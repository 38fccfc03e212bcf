/*
 * Card order record: Card2SM's shape without cashback, card number, expiry or creation time.
 */
package ru.ralvodex.switips.data.storage.entities

data class CardOrder2SM(
    val type: String,
    val name: String,
    val overviewLink: String?,
    val status: String,
    val request_id: String?,
    val image: String?,

    ) {
  /**
   * Also outside the constructor, so equality ignores it; it starts at 0.
   */
  var id: Long = 0
}
