/*
 * Screen event that carries a resolved order URL string.
 */
package ru.ralvodex.switips.ui.cards.landing

data class OrderUrlResult(val url: String) : ScreenEvent()
