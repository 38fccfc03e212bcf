/*
 * Screen event that carries one chosen bonus type; a new instance is made per emission.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

import ru.ralvodex.switips.domain.entities.finance.BonusType

class FilterBonusTypeStarted(val bonusType: BonusType) : ScreenEvent()
