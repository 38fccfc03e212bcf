/*
 * Screen event that carries a name and surname model, which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname

internal data class NameSurnameChanged(val nameSurname: UiNameSurname?) : ScreenEvent()
