/*
 * A screen event that carries a loaded list of finances for the details screen.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import ru.ralvodex.switips.domain.entities.finance.Finance

class FinancesResultChange(val finances: List<Finance>) : ScreenEvent()
