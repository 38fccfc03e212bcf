/*
 * Sealed base for the screen events, letting when expressions over them be exhaustive.
 */
package ru.ralvodex.switips.ui.payments.category

sealed class ScreenEvent
