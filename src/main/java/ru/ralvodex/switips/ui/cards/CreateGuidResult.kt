/*
 * Screen event that carries one GUID string in its field giud.
 */
package ru.ralvodex.switips.ui.cards

data class CreateGuidResult(val giud: String) : ScreenEvent()
