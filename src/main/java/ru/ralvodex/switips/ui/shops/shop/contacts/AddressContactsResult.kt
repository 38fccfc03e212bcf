/*
 * Screen event wrapping an LceStateGeneric whose value is a list of AddressContacts. The field
 * named shop holds that list.
 */
package ru.ralvodex.switips.ui.shops.shop.contacts

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.AddressContacts

data class AddressContactsResult(val shop: LceStateGeneric<List<AddressContacts>, String>) : ScreenEvent()
