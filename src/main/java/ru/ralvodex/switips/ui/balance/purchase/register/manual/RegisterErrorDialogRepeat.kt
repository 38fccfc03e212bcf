/*
 * Singleton screen event with no data; all uses share one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

object RegisterErrorDialogRepeat : ScreenEvent()
