/*
 * Event whose flag says whether the set-pay-pass dialog should be shown.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp

internal data class ShowNeedSetPayPassDialog(val isShow: Boolean) :  ScreenEvent()
