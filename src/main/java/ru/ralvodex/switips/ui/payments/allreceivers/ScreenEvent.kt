/*
 * Sealed base of these events, letting a when over ScreenEvent be exhaustive.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

sealed class ScreenEvent
