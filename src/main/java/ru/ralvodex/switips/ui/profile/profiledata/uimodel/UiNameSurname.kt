/*
 * Plain holder of an optional name and surname, both nullable.
 */
package ru.ralvodex.switips.ui.profile.profiledata.uimodel

class UiNameSurname(
    val name: String?,
    val surname: String?
)
