/*
 * Event carrying the new birthday value, which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday

data class BirthdayChanged(val birthday: UiBirthday?) : ScreenEvent()
