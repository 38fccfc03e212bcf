/*
 * Declares a screen event that carries no data.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class BackStarted : ScreenEvent()
