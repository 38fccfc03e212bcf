/*
 * A data-free ScreenEvent singleton, so every use is one shared instance.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

object SaveNameSurnameStart : ScreenEvent()
