/*
 * Holds the row data for the phones list. It is built from a domain PartnerPhone: the numeric id
 * becomes a string and the partner name is dropped.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import ru.ralvodex.switips.domain.entities.partners.PartnerPhone

data class PhoneItem(val id: String, val phone: String, val address: String?) {
    companion object {
        fun fromPartnerPhone(partner: PartnerPhone): PhoneItem {
            return PhoneItem(
                partner.id.toString(),
                partner.phone,
                partner.address
            )
        }
    }
}
