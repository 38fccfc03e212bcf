/*
 * Screen event with no data; every use is the same singleton object.
 */
package ru.ralvodex.switips.ui.cards

object QrCodeRetry : ScreenEvent()
