/*
 * Holds one contact entry of a shop, and every field is nullable.
 */
package ru.ralvodex.switips.domain.entities.shops

data class ShopContacts(
    val id: Int?,
    val shop_id: Int?,
    val name: String?,
    val contact_type: String?,
    val contact: String?,
    val address: String?)
