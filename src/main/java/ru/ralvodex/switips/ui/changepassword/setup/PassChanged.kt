/*
 * Screen event carrying both entered password fields as one EnteredPass.
 */
package ru.ralvodex.switips.ui.changepassword.setup

data class PassChanged(val pass: PassSetupScreen.EnteredPass) : ScreenEvent()
