/*
 * Plain class without data or equals, so instances compare by identity.
 */
package ru.ralvodex.switips.ui.profile

class OpenSettingsStarted: ScreenEvent()
