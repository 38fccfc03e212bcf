/*
 * Card list event carrying an order URL string as its result.
 */
package ru.ralvodex.switips.ui.cards.cardlist

data class OrderUrlResult(
    val url: String
) : ScreenEvent()
