package ru.ralvodex.switips.repository.shops

/**
 * Has no members; getShopByPartnerId is reachable only on the implementation.
 */
interface PartnerRepository {
}
