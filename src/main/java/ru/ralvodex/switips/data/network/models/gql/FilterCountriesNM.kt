/*
 * Groups optional country filters; every field defaults to null when left unset.
 */
package ru.ralvodex.switips.data.network.models.gql

data class FilterCountriesNM(
  val ids: List<Int>? = null,
  val registration_partner_available: Boolean? = null,
  val sort_by_number_partners: Boolean? = null,
  val lifestyle: Boolean? = null
)
