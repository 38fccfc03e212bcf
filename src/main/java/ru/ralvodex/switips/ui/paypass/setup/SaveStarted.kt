/*
 * Screen event carrying both entered paypass strings when saving starts.
 */
package ru.ralvodex.switips.ui.paypass.setup

internal data class SaveStarted(val paypass: PaypassSetupScreen.EnteredPaypass) : ScreenEvent()
