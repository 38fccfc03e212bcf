/*
 * Sealed root of this screen's events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

sealed class ScreenEvent
