/*
 * Data-less ScreenEvent marking the start of opening the purchase-country change.
 */
package ru.ralvodex.switips.ui.balance.balance

class OpenChangePurchaseCountryStarted : ScreenEvent()
