/*
 * A payload-free select-package event, distinct from the change package's same-named class.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

class RememberCountryClicked : ScreenEvent()
