/*
 * Marker type returned by the shop model's setNumbers; it declares no methods of its own.
 */
package ru.ralvodex.switips.ui.accept.search.model;

public interface AcceptShopModelBuilder {
}
