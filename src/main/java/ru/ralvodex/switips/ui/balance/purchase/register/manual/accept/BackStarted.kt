/*
 * A data-free screen event; as an object, every use shares one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.accept

object BackStarted : ScreenEvent()
