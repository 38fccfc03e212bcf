/*
 * Screen event holding a login string, compared by identity, not value.
 */
package ru.ralvodex.switips.ui.profile.silver

class InvitedLoginChanged(val invitedLogin: String) : ScreenEvent()
