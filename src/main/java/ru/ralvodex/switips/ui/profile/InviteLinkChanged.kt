/*
 * Carries the new invite link string; equality compares the link value.
 */
package ru.ralvodex.switips.ui.profile

data class InviteLinkChanged(val inviteLink: String): ScreenEvent()
