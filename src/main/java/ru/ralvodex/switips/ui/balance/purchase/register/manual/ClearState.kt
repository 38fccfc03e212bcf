/*
 * Declares a screen event with no data, as one singleton instance.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

object ClearState : ScreenEvent()
