/*
 * Fetches a partner's shops from the network and flattens their contacts into one list, with each
 * contact tagged by its shop's address.
 */
package ru.ralvodex.switips.repository.shops

import io.reactivex.Single
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.domain.entities.shops.ShopContacts

class PartnerRepositoryImpl(private val api: SwitipsApi) : PartnerRepository {

    override fun getShopByPartnerId(id: String): Single<List<ShopContacts>> {
        // The partner id is sent as the filter_partner_id query entry. A null shops list becomes
        // empty, so the Single then emits an empty list.
        return api.getMapShops(mapOf("filter_partner_id" to id))
                .map { it.data.shops.orEmpty().map { AddressContacts(it.address, it.shop_contacts) } }
                .map {
                    val result = arrayListOf<ShopContacts>()
                    // Shops whose shop_contacts is null add nothing. For example, one shop with
                    // two contacts and one with null contacts give two ShopContacts, and both
                    // carry the first shop's address.
                    it.forEach { addressContacts ->
                        addressContacts.shop_contacts?.let {
                            val list = it.map { ShopContacts(it.id, it.shop_id, it.name, it.contact_type, it.contact, addressContacts.address) }
                            result.addAll(list)
                        }
                    }
                    result.toList()
                }
    }
}
