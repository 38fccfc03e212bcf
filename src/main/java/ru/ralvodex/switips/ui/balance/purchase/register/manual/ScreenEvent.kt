/*
 * Sealed base for these events, so a when over it can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

sealed class ScreenEvent
