/*
 * Promocode event whose handling copies the previously shown text code to the clipboard.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

data class CopyTextPromocodeStarted(val label: String): PromocodeEvent()
