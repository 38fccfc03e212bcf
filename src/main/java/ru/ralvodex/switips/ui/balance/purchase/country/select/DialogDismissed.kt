/*
 * A payload-free select-package event; a plain class, so equality is by identity.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

class DialogDismissed : ScreenEvent()
