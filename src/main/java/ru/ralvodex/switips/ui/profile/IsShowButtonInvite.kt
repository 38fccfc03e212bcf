/*
 * isShow defaults to true, so IsShowButtonInvite() asks for the button shown.
 */
package ru.ralvodex.switips.ui.profile

data class IsShowButtonInvite(val isShow: Boolean = true): ScreenEvent()
