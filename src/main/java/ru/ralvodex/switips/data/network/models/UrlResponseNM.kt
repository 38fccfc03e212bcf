/*
 * Carries a nullable request id and a nullable claim URL from a network response.
 */
package ru.ralvodex.switips.data.network.models

data class UrlResponseNM(
  val requestid: String?,
  val claimurl: String?
)
