/*
 * Screen event carrying a new loading, content or error state.
 */
package ru.ralvodex.switips.ui.categories

import ru.ralvodex.base.domain.entities.LceStateGeneric

class CategorySelectChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
