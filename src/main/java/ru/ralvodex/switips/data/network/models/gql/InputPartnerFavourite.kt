/*
 * Holds one optional integer id, null unless the caller sets it.
 */
package ru.ralvodex.switips.data.network.models.gql

data class InputPartnerFavourite(
    val id: Int? = null
)
