/*
 * Screen event that carries the scanned code as a raw String; this class does not check the code.
 */
package ru.ralvodex.switips.ui.balance.balance

data class QrCodeScanSuccess(
    val code: String
) : ScreenEvent()
