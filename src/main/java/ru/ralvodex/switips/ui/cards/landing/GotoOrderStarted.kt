/*
 * Event for an order-card click; the reducer then copies orderUrl into gotoUrl or flags
 * unknownOrderUrl.
 */
package ru.ralvodex.switips.ui.cards.landing

class GotoOrderStarted : ScreenEvent()
