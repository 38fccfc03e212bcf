/*
 * Event that carries the name and surname texts, either of which may be null.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

internal data class NameSurnameTextChanged(val nameText: String?, val surnameText: String?) : ScreenEvent()
