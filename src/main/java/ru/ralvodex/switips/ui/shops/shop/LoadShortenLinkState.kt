/*
 * Screen event that wraps an LceStateGeneric<Unit, String> state for the link-shortening request.
 */
package ru.ralvodex.switips.ui.shops.shop

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class LoadShortenLinkState(val state: LceStateGeneric<Unit, String>) : ScreenEvent()
