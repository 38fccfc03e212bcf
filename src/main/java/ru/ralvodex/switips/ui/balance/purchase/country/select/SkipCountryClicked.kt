/*
 * A payload-free select-package event, separate from the change package's SkipCountryClicked.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

class SkipCountryClicked : ScreenEvent()
