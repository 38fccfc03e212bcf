/*
 * Paypass event with no data, sent once the demo error is dismissed.
 */
package ru.ralvodex.switips.ui.profile.settings.paypass

class DemoErrorDismissed : ScreenEvent()
