/*
 * Card list screen event with no data, marking that a cards refresh started.
 */
package ru.ralvodex.switips.ui.cards.cardlist

class CardsRefreshStarted : ScreenEvent()
