/*
 * Singleton screen event holding no data; all emissions share one instance.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

object DateDateDialogShowed : ScreenEvent()
