/*
 * Carries optional is_active and id values, each null unless a caller sets it.
 */
package ru.ralvodex.switips.data.network.models.gql

data class FilterPromocodesNM(
    val is_active: Boolean? = null,
    val id: Int? = null
)
