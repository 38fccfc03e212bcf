/*
 * A ScreenEvent singleton with no payload or behaviour of its own.
 */
package ru.ralvodex.switips.ui.marketplace.products.productdetails

object DummyEvent : ScreenEvent()
