/*
 * Screen event that carries codeText, a nullable String, as its payload.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

data class SmsCodeTextChanged(val codeText: String?) : ScreenEvent()
