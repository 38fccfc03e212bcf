/*
 * Screen event whose url is mutable, nullable and null when omitted.
 */
package ru.ralvodex.switips.ui.cards

data class LoadOrderUrlIntentChange(
    var url: String? = null
) : ScreenEvent()
