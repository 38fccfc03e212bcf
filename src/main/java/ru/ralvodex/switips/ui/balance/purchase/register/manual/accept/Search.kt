/*
 * Singleton screen event with no payload, so all uses share one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

object Search : ScreenEvent()
