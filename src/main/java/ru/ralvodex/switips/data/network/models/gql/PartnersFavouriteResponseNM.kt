/*
 * Holds a single nullable id, typed as String rather than Int.
 */
package ru.ralvodex.switips.data.network.models.gql

data class PartnersFavouriteResponseNM(
    val id: String?
)
