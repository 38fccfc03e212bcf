/*
 * Request body asking for a page of favourites, giving sort type, sort order, page number and item
 * count.
 */
package ru.ralvodex.switips.data.network.models

data class GetFavouritesRequestNM(
  val sort_type: String,
  val sort_order: String,
  val page_number: Int,
  val count: Int
)
