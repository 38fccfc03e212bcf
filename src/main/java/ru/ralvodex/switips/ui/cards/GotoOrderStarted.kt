/*
 * Screen event holding a non-null url; equality is by identity.
 */
package ru.ralvodex.switips.ui.cards

class GotoOrderStarted(val url: String): ScreenEvent()
