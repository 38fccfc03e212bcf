/*
 * A singleton event asking for the sort order to be reset.
 */
package ru.ralvodex.switips.ui.marketplace.products

object ResetSort : ScreenEvent()
