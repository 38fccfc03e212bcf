/*
 * Event emitted after validation passes; reduce then sets showScanQr.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class NextClicked : ScreenEvent()
