/*
 * Sealed root of this package's events, so every subclass must share its package and module.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

sealed class ScreenEvent
