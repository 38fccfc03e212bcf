/*
 * Setup screen event carrying both entered passwords when saving begins.
 */
package ru.ralvodex.switips.ui.changepassword.setup

data class SaveStarted(val pass: PassSetupScreen.EnteredPass) : ScreenEvent()
