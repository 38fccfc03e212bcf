/*
 * Keeps the shops filter in ShopsFilterPersistence and exposes it as a stream. Update calls write
 * straight to persistence. observeFilter reads the filter back on the io scheduler and refreshes
 * the category and subcategory titles from CategoryPersistence. updateCategoryById finds a stored
 * category by id, converts it with Moshi and writes it as the filter category. filterCoordinates
 * turns each filter emission from observeFilter into coordinates.
 */
package ru.ralvodex.switips.repository.shops

import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.moshi.Moshi

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.categoryToDomain
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.domain.entities.location.Coordinates
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.cities.CitiesRepository
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper

import timber.log.Timber

/**
 * shopsFilterPersistence and citiesRepository are internal so helper functions in the same module
 * can reach them through this repository.
 */
class ShopsFilterRepositoryImpl(
        api: SwitipsApi,
        internal val shopsFilterPersistence: ShopsFilterPersistence,
        nearCityRepository: NearCityRepository,
        selectedLocationPersistence: SelectedLocationPersistence,
        shopPersistence: ShopPersistenceWrapper,
        private val categoryPersistence: CategoryPersistence,
        shopsFilterMapper: ShopsFilterMapper,
        internal val citiesRepository: CitiesRepository,
        private val schedulers: AppSchedulers,
        @ApiV1 private val moshi: Moshi
) : ShopsFilterRepository{
    private val filteredShopsRelay = PublishRelay.create<Any>()

    override fun updateFilter(shopsFilter: ShopsFilter): Completable = shopsFilterPersistence.updateFilter(shopsFilter)

    override fun updateCategory(category: Category, subcategory: Subcategory?): Completable = shopsFilterPersistence.updateCategory(category, subcategory)

    /**
     * switchMapSingle drops a pending coordinates lookup when a newer filter arrives, so only
     * coordinates for the latest filter are emitted.
     */
    fun filterCoordinates(): Observable<Coordinates> = observeFilter().switchMapSingle(ShopsFilterCoordinatesFunction(this))

    /**
     * Failures, including no stored category with the given id, are logged and swallowed, so the
     * returned Completable completes instead of erroring.
     */
    override fun updateCategoryById(id: String?): Completable {
        return categoryPersistence.getAll()
                .subscribeOn(schedulers.io())
                .flatMapCompletable { Timber.d(it.toString())
                    // first throws NoSuchElementException when no stored category has this id,
                    // which also happens for a null id unless some category's id is null. That
                    // error is handled by onErrorResumeNext below.
                    it.first { it.id == id }.categoryToDomain(moshi)
                            .let {
                                // The category is written with a null subcategory.
                                shopsFilterPersistence.updateCategory(it,null)
                            }
                }.onErrorResumeNext {
                    Timber.e(it)
                    Completable.complete()
                }
    }

    /**
     * Each call builds a new shared stream. `replay(1).refCount()` connects on the first
     * subscriber, disconnects after the last one, and hands later subscribers the latest filter.
     */
    override fun observeFilter(): Observable<ShopsFilter> {

        // Both the subscription and the map step run on io, because the map calls
        // CategoryPersistence.getById directly for every emitted filter.
        return shopsFilterPersistence
                .filter()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .map { filter ->
                    val managedCategories = categoryPersistence.getById(filter.category.id)
                    // When the filter's category id is found locally, the stored titles replace
                    // the filter's titles. Otherwise the filter passes through as emitted.
                    if (managedCategories.isNotEmpty()) {
                        // The title is taken from the subcategory, parsed from the first stored
                        // category, whose id matches the filter's subcategory id. It is null when
                        // the filter has no subcategory or no id matches.
                        val inmemorySubcategoryName =
                                managedCategories[0].categoryToDomain(moshi).subcategories
                                        .firstOrNull { it.id == filter.subcategory?.id }?.title

                        // Example: a filter subcategory with id 5 and title "old", and a stored
                        // subcategory 5 titled "Shoes", gives a copy titled "Shoes". With no
                        // match, the filter's subcategory is kept as it is.
                        val subcategory = if (inmemorySubcategoryName != null) {
                            filter.subcategory?.copy(title = inmemorySubcategoryName)
                        } else {
                            filter.subcategory
                        }
                        // The category title always comes from the first stored entry, even if
                        // getById returns more than one.
                        filter.copy(category = filter.category.copy(title = managedCategories[0].title), subcategory = subcategory)
                    } else {
                        filter
                    }
                }
                .replay(1)
                .refCount()
    }
}
