/*
 * A payload-free ScreenEvent subtype, separate from this package's RememberCountryClicked.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

class SkipCountryClicked : ScreenEvent()
