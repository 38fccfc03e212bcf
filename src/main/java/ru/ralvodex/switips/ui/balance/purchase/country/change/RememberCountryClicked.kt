/*
 * A payload-free ScreenEvent subtype in the change package's event hierarchy.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

class RememberCountryClicked : ScreenEvent()
