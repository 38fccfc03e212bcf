/*
 * Counts the shops or partners that match a filter, and publishes the number on a relay instead of
 * returning it. countShops returns a Completable that only reports success or failure, and
 * observeCount exposes the stream of counts. The map branch joins the current map rectangle with
 * the mapped filter to ask the network for a count. The partner branch asks the network and falls
 * back to local storage when there is no connection.
 */
package ru.ralvodex.switips.repository.shops

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.Function3
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.shops.FilterQueryType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper
import timber.log.Timber

class FilterShopsCountRepositoryImpl(
    private val shopsFilterMapper: ShopsFilterMapper,
    private val api: SwitipsApi,
    private val shopPersistence: ShopPersistenceWrapper,
    private val shopRepository: ShopRepository
) : FilterShopsCountRepository {

    /**
     * A PublishRelay never completes or errors, so failures reach only the Completable.
     * Subscribers get only the counts pushed after they subscribe, and the last value is not
     * replayed.
     */
    private val countRelay = PublishRelay.create<Int>()

    override fun countShops(shopsFilter: ShopsFilter, filterQueryType: FilterQueryType): Completable {
        return when (filterQueryType) {
            // The casts assume the injected objects are ShopRepositoryImpl and
            // ShopsFilterMapperImpl; any other implementation throws ClassCastException as soon as
            // countShops is called. Only the first rectangle is used, and if that stream completes
            // empty, firstOrError fails with NoSuchElementException. Errors are logged and still
            // propagate.
            FilterQueryType.FROM_SHOP -> (shopRepository as ShopRepositoryImpl)
                    .observeMapRectangle().firstOrError()
                    .flatMap<Int> { rectangle ->
                        (shopsFilterMapper as ShopsFilterMapperImpl).toMapNetworkModelCount(shopsFilter, rectangle)
                                .flatMap { api.getShopsCount(it).map { it.data.shops_count } }
                    }
                    .doOnSuccess { count -> countRelay.accept(count) }
                    .doOnError { Timber.e(it) }
                    .ignoreElement()
            // A null partners_count is published as 0.
            FilterQueryType.FROM_PARTNER -> (shopsFilterMapper as ShopsFilterMapperImpl)
                    .toNetworkModelListCountPartners(shopsFilter)
                    .flatMap { api.getPartnersCount(it) }
                    .doOnSuccess { response -> countRelay.accept(response.data.partners_count ?: 0) }
                    .ignoreElement()
                    .onErrorResumeNext { throwable ->
                        // Without a connection the count comes from the local storage
                        if (throwable is NetworkError.ConnectivityError.NoConnection) {
                            // The relay receives the result of count(shopsFilter). zip succeeds
                            // only if all three local queries succeed, so a failure in any one of
                            // them fails the whole fallback.
                            Single.zip(
                                    shopPersistence.count(shopsFilter),
                                    shopPersistence.countOffline(shopsFilter),
                                    shopPersistence.countOnline(shopsFilter),
                                    Function3<Int, Int, Int, Unit> { count, _, _ -> countRelay.accept(count) }
                            ).ignoreElement()
                        } else {
                            // Rethrowing here turns every error other than NoConnection into the
                            // Completable's error, without logging it.
                            throw throwable
                        }
                    }
            FilterQueryType.FROM_SHOP_AND_PARTNERS -> {
                (shopRepository as ShopRepositoryImpl).observeMapRectangle()
                TODO("Not yet implemented")
            }
        }
    }

    /**
     * Returns the relay typed as Observable, so callers can subscribe to counts but cannot push
     * them.
     */
    override fun observeCount(): Observable<Int> = countRelay
}
