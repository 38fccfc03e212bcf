/*
 * Common sealed parent of the conversion screen events, so a when over them can be exhaustive.
 */
package ru.ralvodex.switips.ui.payments.convert

sealed class ScreenEvent
