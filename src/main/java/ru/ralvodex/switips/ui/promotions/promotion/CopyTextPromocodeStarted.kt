/*
 * Reducing this clears textPromocode, and mapping it copies the previous code to the clipboard.
 */
package ru.ralvodex.switips.ui.promotions.promotion

data class CopyTextPromocodeStarted(val label: String) : PromocodeEvent()
