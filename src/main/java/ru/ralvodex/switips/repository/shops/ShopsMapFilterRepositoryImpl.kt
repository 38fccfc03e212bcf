/*
 * Repository for the shop map filter that writes filter changes to ShopsMapFilterPersistence and
 * reads them back as a stream. Reads run on the io scheduler and refresh the category and
 * subcategory titles from CategoryPersistence. filterCoordinates builds on observeFilter, so each
 * filter emission drives a new coordinates lookup. updateCategoryById resolves a stored category
 * by id before writing it and swallows errors through LogAndCompleteOnError.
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
import ru.ralvodex.switips.data.storage.persistence.ShopsMapFilterPersistence
import ru.ralvodex.switips.domain.entities.location.Coordinates
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.category.Category
import ru.ralvodex.switips.domain.entities.shops.category.Subcategory
import ru.ralvodex.switips.repository.cities.CitiesRepository
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper
import timber.log.Timber

class ShopsMapFilterRepositoryImpl constructor(
        api: SwitipsApi,
        private val shopsMapFilterPersistence: ShopsMapFilterPersistence,
        nearCityRepository: NearCityRepository,
        selectedLocationPersistence: SelectedLocationPersistence,
        shopPersistence: ShopPersistenceWrapper,
        private val categoryPersistence: CategoryPersistence,
        shopsFilterMapper: ShopsFilterMapper,
        internal val citiesRepository: CitiesRepository,
        private val schedulers: AppSchedulers,
        @ApiV1 private val moshi: Moshi
) : ShopsMapFilterRepository {


    private val reconfigureFilterSubject = PublishRelay.create<Unit>()

    override fun updateFilter(shopsFilter: ShopsFilter): Completable {
        return shopsMapFilterPersistence
                .updateFilter(shopsFilter)
    }

    override fun updateCategory(category: Category, subcategory: Subcategory?): Completable {
        return shopsMapFilterPersistence
                .updateCategory(category, subcategory)
    }

    /**
     * switchMapSingle drops the pending lookup for an older filter as soon as a newer filter
     * arrives, so only the latest filter's coordinates are emitted.
     */
    fun filterCoordinates(): Observable<Coordinates> =
            observeFilter().switchMapSingle(FilterCoordinatesFunction(this))

    override fun updateSearchByName(searchName: String?): Completable =
            shopsMapFilterPersistence.updateSearchByName(searchName)

    /**
     * Writes the category with a null subcategory, so any previously chosen subcategory is
     * cleared. Loading, lookup and write errors are all logged and turned into completion, so
     * callers never see a failure.
     */
    override fun updateCategoryById(id: String): Completable {
        return categoryPersistence.getAll()
                .subscribeOn(schedulers.io())
                .flatMapCompletable {
                    Timber.d(it.toString())
                    // first throws NoSuchElementException when no stored category has this id.
                    // That error ends in the onErrorResumeNext handler, and the filter stays
                    // unchanged.
                    val category = it.first {
                        it.id == id
                    }
                            .categoryToDomain(moshi)
                    shopsMapFilterPersistence.updateCategory(category, null)
                }
                .onErrorResumeNext(LogAndCompleteOnError)

    }

    /**
     * Each call builds a new shared stream. Inside it, later subscribers get the last filter at
     * once. refCount subscribes upstream on the first subscriber and disconnects after the last one.
     */
    override fun observeFilter(): Observable<ShopsFilter> {
        // The map step queries CategoryPersistence synchronously for every emitted filter, which
        // is why both subscribeOn and observeOn use the io scheduler.
        return shopsMapFilterPersistence
                .filter()
                .subscribeOn(schedulers.io())
                .observeOn(schedulers.io())
                .map { filter ->
                    val category = categoryPersistence.getById(filter.category.id)
                    // When the category is not stored, the filter passes through with its own
                    // titles.
                    if (!category.isNullOrEmpty()) {
                        val categoryEntity = category[0]
                        val domainCategory = categoryEntity.categoryToDomain(moshi)
                        // Take the subcategory title from the stored category when the selected one is still there
                        val domainSubcategory = domainCategory.subcategories
                                .firstOrNull {
                                    // When the filter has no subcategory, the selection resolves
                                    // to null whatever this match finds, because the let step and
                                    // the fallback both yield filter.subcategory.
                                    it.id == filter.subcategory?.id
                                }
                                ?.let {
                                    // Only the title comes from storage. Example: selected id 5
                                    // titled "Old" and stored id 5 titled "New" give subcategory 5
                                    // titled "New", with the other fields unchanged.
                                    filter.subcategory?.copy(title = it.title)
                                }
                                ?: filter.subcategory
                        // Only the category title is replaced, with the stored entity's title. The
                        // other category fields stay as the filter holds them.
                        filter.copy(category = filter.category.copy(title = categoryEntity.title),
                                subcategory = domainSubcategory)
                    } else {
                        filter
                    }
                }
                .replay(1)
                .refCount()
    }

}
