/*
 * Empty builder type that CityItemModel_ implements and returns from setText.
 */
package ru.ralvodex.switips.ui.location.model;

public interface CityItemModelBuilder {
}
