/*
 * A singleton ScreenEvent with no payload; every reference shares the one object instance.
 */
package ru.ralvodex.switips.ui.marketplace.products.search

object ClearSearchQuery : ScreenEvent()
