/*
 * Screen event without payload; instances compare by identity only.
 */
package ru.ralvodex.switips.ui.cards

class OpenRateWebStarted: ScreenEvent()
