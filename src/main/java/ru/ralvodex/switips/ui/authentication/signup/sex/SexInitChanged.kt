/*
 * Screen event holding a Sex value, a type distinct from SexChanged.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

import ru.ralvodex.switips.domain.entities.profile.Sex

data class SexInitChanged(val sex: Sex) : ScreenEvent()
