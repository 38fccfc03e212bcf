/*
 * Empty abstract base type for this screen's events, with no state of its own.
 */
package ru.ralvodex.switips.ui.marketplace.ProductDetail.productdetails

abstract class ScreenEvent {

}
