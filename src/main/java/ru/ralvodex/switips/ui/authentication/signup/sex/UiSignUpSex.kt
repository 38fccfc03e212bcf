/*
 * Sex choices the sign-up screen shows, one per domain value.
 */
package ru.ralvodex.switips.ui.authentication.signup.sex

enum class UiSignUpSex {
    MALE,
    FEMALE,
    NOT_SPECIFIED,
    OTHER
}
