/*
 * Payload-free singleton event, the same instance on every use.
 */
package ru.ralvodex.switips.ui.profile.silver

object SaveInvitedLoginStart : ScreenEvent()
