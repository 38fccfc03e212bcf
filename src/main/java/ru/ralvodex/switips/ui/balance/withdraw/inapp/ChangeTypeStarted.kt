/*
 * Event carrying the withdraw variant chosen as the new type; it is compared by value.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo

internal data class ChangeTypeStarted(
    val type: WithdrawVariantInfo
) : ScreenEvent()
