/*
 * Sealed root type for photo screen events, declaring no members of its own.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

sealed class ScreenEvent
