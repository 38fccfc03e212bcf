/*
 * Screen event carrying a loading state with Unit content and String errors.
 */
package ru.ralvodex.switips.ui.payments.category

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadPaymentsStateChange(
        val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
