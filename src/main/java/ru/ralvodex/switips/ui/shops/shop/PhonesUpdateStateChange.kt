/*
 * Screen event carrying an LceStateGeneric state for the list of partner phones.
 */
package ru.ralvodex.switips.ui.shops.shop

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.partners.PartnerPhone

data class PhonesUpdateStateChange(val phonesState: LceStateGeneric<List<PartnerPhone>, String>): ScreenEvent()
