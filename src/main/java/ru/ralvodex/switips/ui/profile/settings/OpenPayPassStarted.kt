/*
 * A stateless ScreenEvent subclass, whose instances are equal only to themselves.
 */
package ru.ralvodex.switips.ui.profile.settings

class OpenPayPassStarted : ScreenEvent()
