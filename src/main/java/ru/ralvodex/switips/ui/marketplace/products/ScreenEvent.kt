/*
 * The sealed root of this screen's events; its subclasses share this package.
 */
package ru.ralvodex.switips.ui.marketplace.products

sealed class ScreenEvent
