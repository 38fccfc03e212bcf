/*
 * Sealed base type, so a when over its subclasses can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

sealed class ScreenEvent
