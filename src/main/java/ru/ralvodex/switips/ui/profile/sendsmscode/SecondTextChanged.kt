/*
 * Screen event that carries secondText, a nullable Int, as its payload.
 */
package ru.ralvodex.switips.ui.profile.sendsmscode

data class SecondTextChanged(val secondText: Int?) : ScreenEvent()
