/*
 * A fieldless ScreenEvent, so each constructed instance differs from any other under equals.
 */
package ru.ralvodex.switips.ui.profile.settings

class DemoErrorDismissed : ScreenEvent()
