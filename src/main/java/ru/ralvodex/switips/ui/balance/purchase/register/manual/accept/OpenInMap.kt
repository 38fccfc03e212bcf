/*
 * Singleton screen event with no payload, so every use shares one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

object OpenInMap : ScreenEvent()
