/*
 * Screen event without data; an object, so there is only one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

object SampleCheckClosed : ScreenEvent()
