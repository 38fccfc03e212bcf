/*
 * A single shared event, sent when the register error dialog is dismissed.
 */
package ru.ralvodex.switips.ui.accept.inmap

object RegisterErrorDialogDismissed : ScreenEvent()
