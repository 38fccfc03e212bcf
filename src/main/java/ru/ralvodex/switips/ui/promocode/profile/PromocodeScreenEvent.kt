/*
 * Sealed root for promocode screen events, letting the presenter's when expressions stay
 * exhaustive.
 */
package ru.ralvodex.switips.ui.promocode.profile

sealed class PromocodeScreenEvent

