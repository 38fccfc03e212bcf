/*
 * Carries an optional search string filter that is null unless set.
 */
package ru.ralvodex.switips.data.network.models.gql

data class FilterCampaignsNM(
  val search: String? = null
)
