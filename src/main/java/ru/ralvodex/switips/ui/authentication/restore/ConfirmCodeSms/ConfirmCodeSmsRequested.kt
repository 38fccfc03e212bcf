/*
 * Screen event carrying one code string as its only property.
 */
package ru.ralvodex.switips.ui.authentication.restore.ConfirmCodeSms

data class ConfirmCodeSmsRequested(val code: String) : ScreenEvent()
