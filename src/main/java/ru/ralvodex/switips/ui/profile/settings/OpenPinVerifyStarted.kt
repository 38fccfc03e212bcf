/*
 * A fieldless ScreenEvent, so each new instance differs from every other under equals.
 */
package ru.ralvodex.switips.ui.profile.settings

class OpenPinVerifyStarted : ScreenEvent()
