/*
 * Orders categories by ascending placementIndex, so an index of 1 sorts before 3.
 */
package ru.ralvodex.switips.repository.categires

import ru.ralvodex.switips.domain.entities.shops.category.Category

class CategoriesOnMapPlacementComparator<T> : Comparator<Category> {
    override fun compare(a: Category, b: Category) = a.placementIndex.compareTo(b.placementIndex)
}
