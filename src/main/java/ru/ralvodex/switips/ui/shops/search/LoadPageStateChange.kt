/*
 * A ScreenEvent case that carries a page-load state whose error is a String.
 */
package ru.ralvodex.switips.ui.shops.search

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class LoadPageStateChange(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
