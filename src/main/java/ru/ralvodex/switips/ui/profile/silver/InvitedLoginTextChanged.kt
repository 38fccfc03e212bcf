/*
 * Data-class screen event whose text payload may be null.
 */
package ru.ralvodex.switips.ui.profile.silver

data class InvitedLoginTextChanged(
    val inviteLoginText: String?
) : ScreenEvent()
