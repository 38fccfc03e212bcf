/*
 * A stateless ScreenEvent class, so a fresh instance never equals an earlier one.
 */
package ru.ralvodex.switips.ui.profile.settings

class LogoutDismissClicked : ScreenEvent()
