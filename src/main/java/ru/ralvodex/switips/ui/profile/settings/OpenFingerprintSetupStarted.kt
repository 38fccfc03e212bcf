/*
 * A fieldless ScreenEvent class, so separate instances are never equal to each other.
 */
package ru.ralvodex.switips.ui.profile.settings

class OpenFingerprintSetupStarted : ScreenEvent()
