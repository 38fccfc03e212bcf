/*
 * Card list event with no data, asking to continue an order.
 */
package ru.ralvodex.switips.ui.cards.cardlist

class ContinueOrderIntent : ScreenEvent()
