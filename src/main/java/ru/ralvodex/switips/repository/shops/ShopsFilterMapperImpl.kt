/*
 * Turns a ShopsFilter into query-parameter maps for shop list, map and count requests.
 * loadCategories is the core: it gets categories from storage, or from the API when storage is
 * empty, and then builds sort, flag and category parameters. The other builders add type,
 * location, paging, map bounds or an only_counts marker on top of that map. toPagedNetworkModelMap
 * is the exception: it skips loading categories and returns only location, category, name and
 * paging keys.
 */
package ru.ralvodex.switips.repository.shops

import com.squareup.moshi.Moshi
import io.reactivex.Single
import ru.ralvodex.base.core.annotations.ApiV2
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.categoriesToStorageModels
import ru.ralvodex.base.ui.core.util.categoryToDomain
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.entities.CategorySM
import ru.ralvodex.switips.data.storage.persistence.CategoryPersistence
import ru.ralvodex.switips.data.storage.persistence.SelectedLocationPersistence
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper
import timber.log.Timber

class ShopsFilterMapperImpl constructor(
    val categoryPersistence: CategoryPersistence,
    val locationPersistence: SelectedLocationPersistence,
    val switipsApi: SwitipsApi,
    @ApiV2 val moshi: Moshi,
    val schedulers: AppSchedulers
) : ShopsFilterMapper {

    /**
     * Returns the base parameter map that the list, map and count builders extend.
     */
    fun loadCategories(filter: ShopsFilter, name: String): Single<Map<String, Any?>> {
        // Stored categories are used; when storage is empty they are fetched from the API and stored
        val categoriesStored = categoryPersistence.getAll()
                .flatMap { list ->
                    if (list.isEmpty()) {
                        locationPersistence.selectedLocationSingle()
                                .flatMap { location ->
                                    switipsApi.getCategories2()
                                            .map { categoriesToStorageModels(it, moshi) }
                                            .map {
                                                Timber.d(it.toString())
                                                categoryPersistence.insertOrReplace(it)
                                                it
                                            }
                                }
                    } else {
                        Single.just(list)
                    }
                }
        // subscribeOn puts the storage read, and any API fetch, on the io scheduler.
        return categoriesStored.subscribeOn(schedulers.io())
                .flatMap { categories ->
                    Single.fromCallable {
                        // Maps the chosen order to the server's sort_type field.
                        val mapOrder = when (filter.order) {
                            ShopsFilter.Order.BY_NEAR -> "distance"
                            ShopsFilter.Order.FIRST_NEW -> "created_at"
                            ShopsFilter.Order.BY_POPULARITY -> "views"
                            ShopsFilter.Order.BY_CASHBACK -> "cashback"
                            ShopsFilter.Order.BY_ALPHA -> "name"
                            ShopsFilter.Order.BY_RATING -> "aggregator_rating"
                        }

                        // Only nearest-first and alphabetical sort ascending; every other order
                        // sorts descending.
                        val mapAsc = when (filter.order) {
                            ShopsFilter.Order.BY_NEAR -> "asc"
                            ShopsFilter.Order.FIRST_NEW -> "desc"
                            ShopsFilter.Order.BY_POPULARITY -> "desc"
                            ShopsFilter.Order.BY_CASHBACK -> "desc"
                            ShopsFilter.Order.BY_ALPHA -> "asc"
                            ShopsFilter.Order.BY_RATING -> "desc"
                        }
                        // Flags are sent as true when set and as an empty string otherwise.
                        // filterValues removes only null values, such as a null result from
                        // resolveCategoryFilter, so empty strings stay in the map.
                        mutableMapOf(
                                "sort_type" to mapOrder,
                                "sort_order" to mapAsc,
                                "filter_name" to name,
                                "filter_vip" to if (filter.isVip) true else "",
                                "is_switplanet" to if (filter.isSwitplanet()) true else "",
                                "filter_gold" to if (filter.isGold) true else "",
                                "accept_switips_card" to if (filter.isSwitipsCard) true else "",
                                "accept_qr_code" to if (filter.isQrCode) true else "",
                                "filter_category" to resolveCategoryFilter(filter, categories),
                                "filter_favourite" to if (filter.isFavorite) true else "",
                                "filter_search_by_name" to filter.searchByName
                        ).apply { putAll(typeFilterParams(filter)) }
                                .filterValues { it != null }
                    }
                }
    }

    /**
     * When a category is chosen without a subcategory, this returns the ids of that category's
     * subcategories, taken from the stored copy. For example, category "5" with subcategories "51"
     * and "52" gives ["51", "52"]. If no stored category matches, the result is null and the key
     * is later dropped. Otherwise it returns the subcategory id, or the category id, which may be
     * empty.
     */
    fun resolveCategoryFilter(shopsFilter: ShopsFilter, storedCategories: List<CategorySM>): Any? {
        return if (shopsFilter.category.id.isNotEmpty() && shopsFilter.subcategory == null) {
            storedCategories.firstOrNull { it.id == shopsFilter.category.id }
                    ?.let { categoryToDomain(it, moshi) }
                    ?.subcategories
                    ?.map { it.id }
        } else {
            shopsFilter.subcategory?.id ?: shopsFilter.category.id
        }
    }

    /**
     * With map +, keys from the right-hand map replace equal keys from the left. So the type and
     * location entries override the base map.
     */
    fun toNetworkModelSingle(filter: ShopsFilter, name: String): Single<Map<String, Any?>> {
        return loadCategories(filter, name)
                .map { params ->
                    params + typeFilterParams(filter) + locationParams(filter.location)
                }
    }

    /**
     * ALL adds no keys, so the server applies no online or offline restriction. The other two
     * types set both flags explicitly.
     */
    fun typeFilterParams(filter: ShopsFilter): Map<String, String> = when (filter.type) {
        ShopsFilter.Type.ALL -> mapOf()
        ShopsFilter.Type.OFFLINE -> mapOf("is_offline" to "true", "is_online" to "false")
        ShopsFilter.Type.ONLINE -> mapOf("is_online" to "true", "is_offline" to "false")
    }

    /**
     * The name filter is passed as empty. The visible rectangle's bounds are added as decimal
     * strings.
     */
    override fun toMapNetworkModel2(filter: ShopsFilter,
                                    rectangle: MapRectangle): Single<Map<String, Any?>> {
        return loadCategories(filter, "").map {
            (it + mutableMapOf(
                    "min_latitude" to rectangle.minLatitude.toString(),
                    "max_latitude" to rectangle.maxLatitude.toString(),
                    "min_longitude" to rectangle.minLongitude.toString(),
                    "max_longitude" to rectangle.maxLongitude.toString())).toMutableMap()
        }
    }

    /**
     * For a city, the city id and its country id are sent. Any other location type sends its own
     * id as the country id.
     */
    fun locationParams(location: Location): Map<String, String> {
        return mutableMapOf<String, String>().apply {
            if (location.type == LocationType.CITY) {
                put("filter_city_id", location.id)
                put("filter_country_id", location.countryId)
            } else {
                put("filter_country_id", location.id)
            }
            put("filter_location_lat", location.lat.toString())
            put("filter_location_lng", location.lng.toString())
        }.filterValues { x -> x.isNotEmpty() }
    }

    /**
     * page is zero-based here but one-based on the wire, so page 0 is sent as "1".
     */
    override fun toPagedNetworkModelSingle(filter: ShopsFilter, page: Int, count: Int, name: String): Single<Map<String, Any?>> {
        return toNetworkModelSingle(filter, name)
                .map { params ->
                    params + mapOf(
                            "page" to (page + 1).toString(),
                            "count" to count.toString())
                }
    }

    /**
     * Builds the map directly with Single.just, without loading categories and without sort or
     * flag parameters. With no subcategory, filter_category is an empty string.
     */
    override fun toPagedNetworkModelMap(filter: ShopsFilter, page: Int, count: Int, name: String): Single<Map<String, Any?>> {
        return Single.just(locationParams(filter.location) + mapOf(
                "filter_category" to (filter.subcategory?.id ?: ""),
                "filter_name" to name,
                "page" to (page + 1).toString(),
                "count" to count.toString()))
    }

    /**
     * Uses the same parameters as the map request plus only_counts.
     */
    override fun toMapNetworkModelCount(shopsFilter: ShopsFilter,
                                        rectangle: MapRectangle): Single<Map<String, Any?>> {
        return toMapNetworkModel2(shopsFilter, rectangle).map { params ->
            params + mapOf(
                    "only_counts" to "true")
        }
    }

    /**
     * Uses the list parameters with the name left empty, and adds only_counts.
     */
    override fun toNetworkModelListCountPartners(filter: ShopsFilter): Single<Map<String, Any?>> {
        return toNetworkModelSingle(filter, "").map { params ->
            params.toMutableMap().apply {
                this["only_counts"] = "true"
            }
        }
    }
}
