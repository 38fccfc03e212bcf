/*
 * Stateless singleton screen event with no data; every use shares one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

internal object DummyEvent : ScreenEvent()
