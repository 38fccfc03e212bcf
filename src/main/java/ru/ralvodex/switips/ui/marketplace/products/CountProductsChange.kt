/*
 * Screen event carrying a nullable Int count, so null is a valid payload.
 */
package ru.ralvodex.switips.ui.marketplace.products

data class CountProductsChange(val count: Int?) : ScreenEvent()
