/*
 * Data-less ScreenEvent singleton, so equality checks reduce to identity.
 */
package ru.ralvodex.switips.ui.accept.inmap

object ManualRegisterErrorDialogDismissed : ScreenEvent()
