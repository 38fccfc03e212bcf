/*
 * Singleton ScreenEvent carrying no data, so every occurrence is the same instance.
 */
package ru.ralvodex.switips.ui.balance.balance.details

object BackStarted : ScreenEvent()
