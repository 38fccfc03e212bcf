/*
 * Screen event carrying the withdrawal variants offered to the user.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

data class WithdrawTypesResult(
  val withdrawTypes: List<WithdrawVariantInfo>
) : ScreenEvent()
