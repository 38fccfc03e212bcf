/*
 * Pairs a shop address with its optional contacts from the map-shops response.
 */
package ru.ralvodex.switips.repository.shops

import ru.ralvodex.switips.data.network.models.MapShopsResponseNM

data class AddressContacts(
        val address: String,
        val shop_contacts: List<MapShopsResponseNM.Data.Shop.ShopContactsNM>?
)
