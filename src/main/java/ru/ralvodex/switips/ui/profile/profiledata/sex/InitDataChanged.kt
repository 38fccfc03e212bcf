/*
 * An event with a nullable language and birthday; data class equality compares both fields.
 */
package ru.ralvodex.switips.ui.profile.profiledata.sex

import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiBirthday

data class InitDataChanged(val language: Language?, val birthday: UiBirthday?) : ScreenEvent()
