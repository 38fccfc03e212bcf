/*
 * Singleton event with no payload, so all occurrences compare equal.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

object ChangeFavoriteStarted : ScreenEvent()
