/*
 * A fieldless ScreenEvent subclass, so every new instance is distinct under equals.
 */
package ru.ralvodex.switips.ui.profile.settings

class ClearFingerprintUseStarted : ScreenEvent()
