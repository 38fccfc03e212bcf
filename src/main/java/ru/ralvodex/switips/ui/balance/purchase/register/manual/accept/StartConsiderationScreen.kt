/*
 * Payload-free singleton screen event, so equality is the identity of the object.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

object StartConsiderationScreen : ScreenEvent()
