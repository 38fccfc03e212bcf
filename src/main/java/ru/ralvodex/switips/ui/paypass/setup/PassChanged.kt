/*
 * Setup screen event carrying both entered paypass values; being a data class, it compares by
 * those values.
 */
package ru.ralvodex.switips.ui.paypass.setup

import ru.ralvodex.switips.ui.paypass.setup.PaypassSetupScreen.EnteredPaypass

data class PassChanged(val paypass: EnteredPaypass) : ScreenEvent()
