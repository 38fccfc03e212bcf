/*
 * Empty builder type that TitleModel_ implements and returns from setText.
 */
package ru.ralvodex.switips.ui.location.model;

public interface TitleModelBuilder {
}
