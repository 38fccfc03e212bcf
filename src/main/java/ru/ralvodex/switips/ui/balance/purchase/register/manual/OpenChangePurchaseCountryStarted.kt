/*
 * Screen event with no data; a plain class, so each instance is distinct.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

class OpenChangePurchaseCountryStarted : ScreenEvent()
