/*
 * Screen event carrying a flag for whether the balance needs updating.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

internal class BalanceNeedUpdateStarted(
    val needUpdate: Boolean
) : ScreenEvent()
