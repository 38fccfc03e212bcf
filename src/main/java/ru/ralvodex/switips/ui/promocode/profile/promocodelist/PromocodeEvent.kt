/*
 * Sealed base of promocode events, so reduce's when needs no else branch.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

sealed class PromocodeEvent: ScreenEvent()
