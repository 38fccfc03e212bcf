/*
 * A singleton event asking for the product filter to be reset.
 */
package ru.ralvodex.switips.ui.marketplace.products

object ResetFilter : ScreenEvent()
