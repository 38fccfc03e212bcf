/*
 * A ScreenEvent wrapping an LceStateGeneric with Unit content and String error.
 */
package ru.ralvodex.switips.ui.categories

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class CategoriesRefreshStateChange(val state: LceStateGeneric<Unit, String>): ScreenEvent()
