package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType

/**
 * Delivers the withdraw type that is currently set.
 */
data class WithdrawTypeCurrentResult(val current: WithdrawType) : ScreenEvent()
