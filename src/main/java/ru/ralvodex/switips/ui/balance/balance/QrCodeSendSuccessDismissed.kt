/*
 * Screen event with no payload; equality is by reference because this is not a data class.
 */
package ru.ralvodex.switips.ui.balance.balance

class QrCodeSendSuccessDismissed : ScreenEvent()
