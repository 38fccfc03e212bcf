/*
 * A ScreenEvent with no data, whose instances compare by reference identity alone.
 */
package ru.ralvodex.switips.ui.profile.settings

class ChangePasswordStarted : ScreenEvent()
