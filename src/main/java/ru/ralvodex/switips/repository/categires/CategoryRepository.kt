package ru.ralvodex.switips.repository.categires

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.shops.category.Categories
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory

/**
 * Declares no members, so implementations carry no contract here.
 */
interface CategoryRepository {
    fun categories(): Observable<Categories>
    fun updateCategories(): Completable
    fun updatePromotionsCategory(category: Category, subcategory: Subcategory?): Completable
    fun updateShopsMapCategory(category: Category, subcategory: Subcategory?): Completable
    fun updateShopsCategory(category: Category, subcategory: Subcategory?): Completable
}
