/*
 * Screen event carrying a Sex value, and data class equality compares it.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

import ru.ralvodex.switips.domain.entities.profile.Sex

data class SexChanged(val sex: Sex) : ScreenEvent()
