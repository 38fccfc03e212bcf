/*
 * Singleton event with no data; every use shares the one instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

object StartConsiderationScreen : ScreenEvent()
