/*
 * Card list event with no data, requesting that a card be ordered.
 */
package ru.ralvodex.switips.ui.cards.cardlist

class OrderCardIntent : ScreenEvent()
