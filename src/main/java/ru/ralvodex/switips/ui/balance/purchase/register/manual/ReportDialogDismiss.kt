/*
 * Screen event without data, declared as an object with one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

object ReportDialogDismiss : ScreenEvent()
