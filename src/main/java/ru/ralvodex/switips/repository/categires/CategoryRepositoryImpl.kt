/*
 * Serves categories for the shops, shops map and promotions screens: it reads cached categories
 * from CategoryPersistence, reloads them from SwitipsApi once the cache expires, and records each
 * screen's chosen category. Each update method stores the choice in that screen's filter
 * persistence before pushing it into the matching BehaviorRelay, so the pushed value follows a
 * completed save.
 */
package ru.ralvodex.switips.repository.categires

import com.jakewharton.rxrelay2.BehaviorRelay
import com.squareup.moshi.Moshi
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function
import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.categoriesToDomain
import ru.ralvodex.base.ui.core.util.categoriesToStorageModels
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.PromotionsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence
import ru.ralvodex.switips.data.storage.util.cache.isCategoryCacheExpired
import ru.ralvodex.switips.domain.entities.shops.category.Categories
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import timber.log.Timber

/**
 * Properties are public because the On* helper classes read moshi, shopsMapFilterPersistence and
 * promotionsFilterPersistence through this instance.
 */
class CategoryRepositoryImpl(
        val categoryPersistence: CategoryPersistence,
        val shopsFilterPersistence: ShopsFilterPersistence,
        val shopsMapFilterPersistence: ShopsMapFilterPersistence,
        val promotionsFilterPersistence: PromotionsFilterPersistence,
        val switipsApi: SwitipsApi,
        val locationPersistence: SelectedLocationPersistence,
        @ApiV1 val moshi: Moshi,
        val schedulers: AppSchedulers) : CategoryRepository {

    /**
     * BehaviorRelay holds the latest pair and replays it to new subscribers; it is empty until
     * updateShopsCategory first succeeds.
     */
    override val shopsFilterSelection: BehaviorRelay<Pair<Category, Subcategory?>> = BehaviorRelay.create()
    /**
     * Latest shops map choice, set by updateShopsMapCategory after the map filter is stored.
     */
    override val shopsMapSelection: BehaviorRelay<Pair<Category, Subcategory?>> = BehaviorRelay.create()
    /**
     * Latest promotions choice, set by updatePromotionsCategory; unlike the two relays above it is
     * not an interface override.
     */
    val promotionsSelection: BehaviorRelay<Pair<Category, Subcategory?>> = BehaviorRelay.create()

    /**
     * Emits whenever the stored categories change. The latest stored list also subscribes to the shops
     * filter, so filter changes emit again. The selected ids come from the shops filter, with an
     * empty subcategory id when none is selected.
     */
    override fun categories(): Observable<Categories> {
        // The mapper steps drop empty-titled categories, drop empty-titled subcategories and sort
        // by placementIndex; e.g. titles "", "Food"(index 2), "Books"(index 1) become [Books,
        // Food]. switchMap disposes the previous filter subscription whenever storage emits, so
        // only the newest list is paired with filter values.
        return categoryPersistence
                .getAllLive()
                .toObservable()
                .map { list -> categoriesToDomain(list, moshi) }
                .map(CategoryListMapper.filterNonBlankCategories)
                .map(CategoryListMapper.filterNonBlankSortedCategories)
                .map(CategoryListMapper.identityLists)
                .switchMap({ list -> shopsFilterPersistence.filter().map { Categories(list, it.category.id, it.subcategory?.id ?: "") } })
    }

    // Reloads categories from the API only when the cached ones have expired
    override fun updateCategories(): Completable {
        // fromCallable defers the storage read until subscription, and subscribeOn runs it on the
        // io scheduler.
        return Single
                .fromCallable { isCategoryCacheExpired(categoryPersistence.getMostRecentUpdatedAt()) }
                .subscribeOn(schedulers.io())
                .flatMapCompletable { isCacheExpired ->
                    if (isCacheExpired) {
                        // The API request starts only after the selected location Single succeeds;
                        // an error there or from the API fails the Completable before anything is
                        // cleared.
                        locationPersistence
                                .selectedLocationSingle()
                                .flatMap { location ->
                                    switipsApi
                                            .getCategories2()
                                            .map {
                                                // Rebuilds the response with each industry and
                                                // category copied with its own total_shop; null
                                                // industries or categories lists stay null through
                                                // the safe calls.
                                                it.copy(data = it.data.copy(industries = it.data.industries?.map {
                                                    it.copy(total_shop = it.total_shop, categories = it.categories?.map {
                                                        it.copy(total_shop = it.total_shop)
                                                    })
                                                }, total = it.data.total))
                                            }
                                            .map { category ->
                                                categoriesToStorageModels(category, moshi).run { Timber.d(this.toString()) }
                                                // Clearing before insertOrReplace keeps categories
                                                // missing from the new response from surviving in
                                                // storage.
                                                categoryPersistence.clear()
                                                categoryPersistence.insertOrReplace(categoriesToStorageModels(category, moshi))
                                            }
                                }
                                .toCompletable()
                    } else Completable.complete()
                }
    }

    /**
     * andThen pushes the pair to the relay only after the stored filter update completes; if that
     * update fails, the relay keeps its previous value.
     */
    override fun updatePromotionsCategory(category: Category, subcategory: Subcategory?): Completable {
        return promotionsFilterPersistence
                .updateCategory(category, subcategory)
                .andThen(Completable.fromAction {
                    promotionsSelection.accept(category to subcategory)
                })
    }

    /**
     * Same order as the promotions update: persist the map filter first, then emit to
     * shopsMapSelection.
     */
    override fun updateShopsMapCategory(category: Category, subcategory: Subcategory?): Completable {
        return shopsMapFilterPersistence
                .updateCategory(category, subcategory)
                .andThen(Completable.fromAction {
                    shopsMapSelection.accept(category to subcategory)
                })
    }

    /**
     * Persists the shops filter, then emits; categories() sees the change through
     * shopsFilterPersistence.filter(), not through this relay.
     */
    override fun updateShopsCategory(category: Category, subcategory: Subcategory?): Completable {
        return shopsFilterPersistence
                .updateCategory(category, subcategory)
                .andThen(Completable.fromAction {
                    shopsFilterSelection.accept(category to subcategory)
                })
    }

    // Mapping steps for the category list, selected by mode
    class CategoryListMapper(private val mode: Int) : Function<List<Category>, List<Category>> {

        override fun apply(categories: List<Category>): List<Category> {
            // Any mode other than 0, 1 or 2 throws NullPointerException; the companion instances
            // use only these three.
            return when (mode) {
                0 -> categories.filter { it.title.isNotEmpty() }
                // Sorting runs after the subcategory filter, so placementIndex 1 precedes 2
                // whatever the input order; subcategory order is left as given.
                1 -> categories.map { it.copy(subcategories = it.subcategories.filter { it.title.isNotEmpty() }) }
                        .sortedBy { it.placementIndex }
                2 -> categories
                else -> throw NullPointerException()
            }
        }

        /**
         * Stateless shared instances, applied by categories() in the order 0, 1, 2.
         */
        companion object {
            val filterNonBlankCategories = CategoryListMapper(0)
            val filterNonBlankSortedCategories = CategoryListMapper(1)
            val identityLists = CategoryListMapper(2)
        }
    }
}
