/*
 * Event created fresh for each back intent on the QR code screen.
 */
package ru.ralvodex.switips.ui.cards.qrcode

class BackStarted : ScreenEvent()
