/*
 * Screen event carrying a single promotion as its only payload.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion

data class OpenPromocode(val promotion: Promotion): ScreenEvent()
