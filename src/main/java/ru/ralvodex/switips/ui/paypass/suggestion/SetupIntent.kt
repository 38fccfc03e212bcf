/*
 * Event with no fields marking a setup request on the suggestion screen.
 */
package ru.ralvodex.switips.ui.paypass.suggestion

internal class SetupIntent : ScreenEvent()
