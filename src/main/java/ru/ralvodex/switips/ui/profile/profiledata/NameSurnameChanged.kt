/*
 * Event carrying the new name and surname value, which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata

import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname

data class NameSurnameChanged(val nameSurname: UiNameSurname?) : ScreenEvent()
