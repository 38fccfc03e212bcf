/*
 * Screen event carrying the withdraw variant the user chose to switch to.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

data class ChangeTypeStarted(val type: WithdrawVariantInfo) : ScreenEvent()
