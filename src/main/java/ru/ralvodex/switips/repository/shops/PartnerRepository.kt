package ru.ralvodex.switips.repository.shops

import io.reactivex.Single
import ru.ralvodex.switips.domain.entities.shops.ShopContacts

/**
 * The contacts of a partner's shops.
 */
interface PartnerRepository {
    fun getShopByPartnerId(id: String): Single<List<ShopContacts>>
}
