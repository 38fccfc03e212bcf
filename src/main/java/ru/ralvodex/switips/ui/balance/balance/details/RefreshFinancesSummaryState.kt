/*
 * A screen event that carries the summary's load state in a mutable field, which defaults to null.
 */
package ru.ralvodex.switips.ui.balance.balance.details

import ru.ralvodex.base.domain.entities.LceStateGeneric

class RefreshFinancesSummaryState(var summaryState: LceStateGeneric<Unit, String>? = null) :
        ScreenEvent()
