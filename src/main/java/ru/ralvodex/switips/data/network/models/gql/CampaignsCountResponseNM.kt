/*
 * Holds a response whose data wrapper carries a single campaigns_count integer.
 */
package ru.ralvodex.switips.data.network.models.gql

data class CampaignsCountResponseNM(
  val data: Data
) {
  data class Data(
    val campaigns_count: Int
  )
}
