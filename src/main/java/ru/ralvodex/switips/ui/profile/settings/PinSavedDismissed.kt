/*
 * A stateless ScreenEvent subclass, so it is told apart only by its type.
 */
package ru.ralvodex.switips.ui.profile.settings

class PinSavedDismissed : ScreenEvent()
