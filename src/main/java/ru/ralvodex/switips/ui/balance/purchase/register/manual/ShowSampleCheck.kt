/*
 * Screen event with no data, declared as an object singleton.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

object ShowSampleCheck : ScreenEvent()
