/*
 * Plain holder of a nullable SMS code, stored without validation.
 */
package ru.ralvodex.switips.ui.profile.profiledata.uimodel

class UiSmsCode(
    val smsCode: String?
)
