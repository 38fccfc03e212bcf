/*
 * A ScreenEvent with no fields, whose instances match only by type, not by value.
 */
package ru.ralvodex.switips.ui.profile.settings

class LogoutClicked : ScreenEvent()
