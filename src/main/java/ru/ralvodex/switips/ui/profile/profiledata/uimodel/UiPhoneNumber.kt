/*
 * Plain holder of a nullable phone number string, with no validation.
 */
package ru.ralvodex.switips.ui.profile.profiledata.uimodel

class UiPhoneNumber(
    val phoneNumber: String?
)
