/*
 * A field-less screen event, distinguished from the others only by its class.
 */
package ru.ralvodex.switips.ui.promotions.promotion

class GotoShopStarted : ScreenEvent()
