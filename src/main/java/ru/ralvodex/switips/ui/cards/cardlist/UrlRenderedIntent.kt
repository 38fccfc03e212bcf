/*
 * Card list event with no data, marking that the order URL was rendered.
 */
package ru.ralvodex.switips.ui.cards.cardlist

class UrlRenderedIntent : ScreenEvent()
