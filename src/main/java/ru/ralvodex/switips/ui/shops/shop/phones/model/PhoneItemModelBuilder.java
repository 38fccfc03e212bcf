/*
 * Empty interface that the phone list item model implements and returns from setSpanSizes.
 */
package ru.ralvodex.switips.ui.shops.shop.phones.model;

public interface PhoneItemModelBuilder {
}
