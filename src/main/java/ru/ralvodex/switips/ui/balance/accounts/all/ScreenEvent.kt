/*
 * Sealed root, so a when over these events can be exhaustive.
 */
package ru.ralvodex.switips.ui.balance.accounts.all

sealed class ScreenEvent
