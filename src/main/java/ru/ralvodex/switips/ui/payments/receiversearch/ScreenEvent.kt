/*
 * Sealed root for receiver search events, letting when-matches be exhaustive.
 */
package ru.ralvodex.switips.ui.payments.receiversearch

sealed class ScreenEvent
