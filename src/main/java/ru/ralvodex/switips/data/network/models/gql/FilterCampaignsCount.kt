/*
 * Carries an optional partner id filter that is null unless set.
 */
package ru.ralvodex.switips.data.network.models.gql

data class FilterCampaignsCount(
  val partner_id: Int? = null
)
