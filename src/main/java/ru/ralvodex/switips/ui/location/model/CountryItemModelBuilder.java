/*
 * Empty builder type that CountryItemModel_ implements and returns from setText.
 */
package ru.ralvodex.switips.ui.location.model;

public interface CountryItemModelBuilder {
}
