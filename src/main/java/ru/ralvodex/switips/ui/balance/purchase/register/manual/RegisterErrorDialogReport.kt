/*
 * Singleton screen event with no data, so it can be matched by identity.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

object RegisterErrorDialogReport : ScreenEvent()
