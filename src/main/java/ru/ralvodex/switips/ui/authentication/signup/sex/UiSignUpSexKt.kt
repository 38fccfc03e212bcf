/*
 * Maps each domain Sex value to the sign-up screen's matching choice; the exhaustive when leaves
 * no fallback branch.
 */
@file:JvmName("UiSignUpSexKt")

package ru.ralvodex.switips.ui.authentication.signup.sex

import ru.ralvodex.switips.domain.entities.profile.Sex

fun Sex.toUiModel(): UiSignUpSex {
    return when (this) {
        Sex.MALE -> UiSignUpSex.MALE
        Sex.FEMALE -> UiSignUpSex.FEMALE
        Sex.NOT_SPECIFIED -> UiSignUpSex.NOT_SPECIFIED
        Sex.OTHER -> UiSignUpSex.OTHER
    }
}
