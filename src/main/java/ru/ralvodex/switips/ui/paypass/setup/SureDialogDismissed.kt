/*
 * Event with no fields for the confirmation dialog being dismissed.
 */
package ru.ralvodex.switips.ui.paypass.setup

internal class SureDialogDismissed : ScreenEvent()
