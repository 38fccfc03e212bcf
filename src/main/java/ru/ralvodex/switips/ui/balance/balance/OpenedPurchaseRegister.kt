/*
 * Screen event with no payload; as a plain class, two instances are equal only if they are the
 * same object.
 */
package ru.ralvodex.switips.ui.balance.balance

class OpenedPurchaseRegister : ScreenEvent()
