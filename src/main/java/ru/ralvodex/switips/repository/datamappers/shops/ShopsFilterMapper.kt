/*
 * Declares how a ShopsFilter, together with a map rectangle, paging values or a name, becomes a
 * parameter map emitted through an RxJava Single. Values in that map may be null.
 */
package ru.ralvodex.switips.repository.datamappers.shops

import io.reactivex.Single
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

/**
 * Builds the request parameters of the shop queries from a ShopsFilter.
 */
interface ShopsFilterMapper {
    fun toMapNetworkModel2(filter: ShopsFilter, rectangle: MapRectangle): Single<Map<String, Any?>>

    /**
     * The paged variants take page, count and a name in addition to the filter.
     */
    fun toPagedNetworkModelSingle(filter: ShopsFilter, page: Int, count: Int, name: String): Single<Map<String, Any?>>

    fun toPagedNetworkModelMap(filter: ShopsFilter, page: Int, count: Int, name: String): Single<Map<String, Any?>>

    fun toMapNetworkModelCount(shopsFilter: ShopsFilter, rectangle: MapRectangle): Single<Map<String, Any?>>

    fun toNetworkModelListCountPartners(filter: ShopsFilter): Single<Map<String, Any?>>
}
