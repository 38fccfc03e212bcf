package ru.ralvodex.switips.domain.categories

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

/**
 * Categories and the category selected for shops, for the map and for promotions.
 */
interface CategoryModel {
    fun categoriesStateChange(): Observable<LceStateGeneric<Unit, Throwable>>
    fun refreshCategories()
    fun popularCategories(): Observable<List<Category>>
    fun filteredCategory(): Observable<Pair<Category, Subcategory?>>
    fun observeSelectedCategoryOnMap(): Observable<Pair<Category, Subcategory?>>
    fun observeSelectedCategory(): Observable<Pair<Category, Subcategory?>>
    fun selectCategory(category: Category, subcategory: Subcategory?)
    fun selectCategoryOnMap(category: Category, subcategory: Subcategory?)
    fun selectCategoryOnPromos(category: Category, subcategory: Subcategory?)
    // The shops filter writes back the pair it reads here, and distinctUntilChanged drops that echo.
    fun selectedCategory(): Observable<Pair<Category, Subcategory?>> = observeSelectedCategory().distinctUntilChanged()
    fun setSelectedCategory(category: Pair<Category, Subcategory?>) = selectCategory(category.first, category.second)
}
