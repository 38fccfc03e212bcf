/*
 * Response that pairs a link with its title text.
 */
package ru.ralvodex.switips.data.network.models

data class LinkResponseNM(
  val title_link: String,
  val link: String
)
