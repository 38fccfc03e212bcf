/*
 * Holds the loading state of shop, partner, map and promo operations for the UI. Each public
 * trigger wraps its arguments in a Request and hands it to the inherited request or schedule.
 * createCommand turns a Request into a repository call whose progress arrives as LCE Results, and
 * reduce copies each Result into one nullable field of the immutable State. Observer methods read
 * State through stateChanges, dropping nulls and repeats. Other getters skip State and return
 * ShopRepository relays or its bitmap cache directly, so their values come from the repository and
 * not from reduce.
 */
package ru.ralvodex.switips.domain.shops

import android.graphics.Bitmap
import io.reactivex.Observable
import io.reactivex.Single
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toLceEventObservable
import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.location.LocationCity
import ru.ralvodex.switips.domain.entities.partners.PartnerPhone
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.repository.shops.NearCityRepository
import ru.ralvodex.switips.repository.shops.PartnerRepository
import ru.ralvodex.switips.repository.shops.ShopRepository
import timber.log.Timber
import unnamed.MapLoadStateMapper

/**
 * schedulers and an empty State() go to the base class. shopRepository is public and
 * partnerRepository is private, while nearCityRepository stays a plain constructor parameter that
 * this class body does not read.
 */
class ShopModelImpl(
    val shopRepository: ShopRepository,
    private val partnerRepository: PartnerRepository,
    nearCityRepository: NearCityRepository,
    schedulers: AppSchedulers
) : DummyReactiveModel<ShopModelImpl.Request, ShopModelImpl.State, ShopModelImpl.Result>(State(), schedulers), ShopModel {
    /**
     * Every field starts null, meaning no Result of that kind has arrived yet. Because reduce
     * always uses copy, a field keeps its last value while other fields change.
     * changeFavoriteState holds a FavoriteState, which pairs a shop with its progress instead of a
     * bare LCE state.
     */
    data class State(
        val shopByIdsState: LceStateGeneric<Unit, Throwable>? = null,
        val loadPageState: LceStateGeneric<Unit, Throwable>? = null,
        val loadPageWithPromoState: LceStateGeneric<Unit, Throwable>? = null,
        val changeFavoriteState: FavoriteState? = null,
        val loadMapState: LceStateGeneric<Unit, Throwable>? = null,
        val updateShopState: LceStateGeneric<Unit, Throwable>? = null,
        val updatePhonesByIdState: LceStateGeneric<List<PartnerPhone>, Throwable>? = null,
        val mapShopsState: LceStateGeneric<List<MapShop>, Throwable>? = null,
        val cityByGpsState: LceStateGeneric<LocationCity, Throwable>? = null,
        val promoCountState: LceStateGeneric<Unit, Throwable>? = null
    )

    /**
     * One subclass per operation. createCommand's when is exhaustive over them, so a new subclass
     * needs a new branch there. LoadPartners has var fields, so its values can be changed after
     * construction, unlike the other requests.
     */
    sealed class Request {
        data class UpdateShopByIds(
            val ids: List<String>
        ) : Request()

        data class LoadPage(
            val size: Int,
            val number: Int,
            val filter: ShopsFilter
        ) : Request()

        /**
         * Search results are reduced into loadPageState, the same field LoadPage uses, so
         * loadPageState() subscribers cannot tell a search page from a filtered page.
         */
        data class SearchPage(
            val size: Int,
            val number: Int,
            val name: String
        ) : Request()

        data class LoadPageWithPromo(
            val size: Int,
            val number: Int,
            val filter: ShopsFilter
        ) : Request()

        data class ChangeFavorite(
            val shop: Shop
        ) : Request()

        data class LoadShops(
            val rectangle: MapRectangle,
            val filter: ShopsFilter
        ) : Request()

        /**
         * It differs from LoadShops only in passing true instead of false as the third argument of
         * loadMapShopsInRectangle.
         */
        data class LoadShopsCache(
            val rectangle: MapRectangle,
            val filter: ShopsFilter
        ) : Request()

        data class LoadPartners(
            var rectangle: MapRectangle,
            var filter: ShopsFilter
        ) : Request()

        data class UpdateShop(
            val shopId: String
        ) : Request()

        data class GetPhonesById(
            val id: String
        ) : Request()

        data class MapShopsByPartner(
            val id: String

        ) : Request()

        data class LoadPromoCount(
            val shop: Shop
        ) : Request()
    }

    /**
     * Each subclass carries one progress value, and reduce writes it into exactly one State field.
     * UpdateCityByGps holds its state in a var.
     */
    sealed class Result {
        data class UpdateShopByIdsState(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class LoadPageStateChange(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class LoadPageWithPromoStateChange(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class SearchPageStateChange(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class ChangeFavoriteStateChange(
            val state: FavoriteState
        ) : Result()

        data class LoadMapState(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class UpdateShopState(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()

        data class UpdatePhonesByIdState(
            val state: LceStateGeneric<List<PartnerPhone>, Throwable>
        ) : Result()

        data class UpdateMapShopsByPartner(
            val state: LceStateGeneric<List<MapShop>, Throwable>
        ) : Result()

        data class UpdateCityByGps(
            var state: LceStateGeneric<LocationCity, Throwable>
        ) : Result()

        data class UpdatePromoCount(
            val state: LceStateGeneric<Unit, Throwable>
        ) : Result()
    }

    /**
     * Repository work is turned into LCE events. Completable calls use toLceEventObservable;
     * calls that return values use toLceEventObservable. The map requests pass a shared
     * MapLoadStateMapper constant instead of a lambda.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        // when is used as an expression, so every Request subclass must have a branch. Each branch
        // returns the repository call converted into a stream of Results. The three map branches
        // take their Result mapping from MapLoadStateMapper constants, so their target State field
        // is decided there and not in this file.
        return when (request) {
            is Request.LoadPage ->
                shopRepository.loadPage(request.size, request.number, request.filter).toLceEventObservable {
                    // The lambda is applied to each LCE state the paging call produces, wrapping
                    // it in the Result that reduce sends to loadPageState.
                    Result.LoadPageStateChange(it)
                }
            is Request.LoadPageWithPromo ->
                shopRepository.loadPageWithPromo(request.size, request.number, request.filter).toLceEventObservable {
                    Result.LoadPageWithPromoStateChange(it)
                }
            is Request.ChangeFavorite ->
                shopRepository.toggleFavorite(request.shop).toLceEventObservable {
                    // request.shop is captured in every emitted FavoriteState, so observers of
                    // changeFavoriteState() know which shop the progress belongs to, even when
                    // several toggles overlap.
                    Result.ChangeFavoriteStateChange(FavoriteState(request.shop, it))
                }
            is Request.SearchPage ->
                shopRepository.loadSearchPage(request.size, request.number, request.name).toLceEventObservable {
                    Result.SearchPageStateChange(it)
                }
            is Request.LoadShops ->
                shopRepository.loadMapShopsInRectangle(request.rectangle, request.filter, false).toLceEventObservable(
                    MapLoadStateMapper.LOAD_SHOPS
                )
            is Request.LoadShopsCache ->
                shopRepository.loadMapShopsInRectangle(request.rectangle, request.filter, true).toLceEventObservable(
                    MapLoadStateMapper.LOAD_SHOPS_CACHE
                )
            is Request.LoadPartners ->
                shopRepository.loadPartnersInRectangle(request.rectangle, request.filter).toLceEventObservable(
                    MapLoadStateMapper.LOAD_PARTNERS
                )
            is Request.UpdateShop ->
                shopRepository.updateShop(request.shopId).toLceEventObservable{
                    // This branch is reached through updateShop, which calls schedule rather than
                    // request.
                    Result.UpdateShopState(it)
                }
            is Request.UpdateShopByIds ->
                shopRepository.loadShopsByIds(request.ids).toLceEventObservable{
                    Result.UpdateShopByIdsState(it)
                }
            is Request.GetPhonesById ->
                partnerRepository.getShopByPartnerId(request.id).flatMap {
                    // Single.just wraps the list that has already been built, so this flatMap
                    // behaves like a map.
                    Single.just(
                        it.filter { it.contact_type == "phone" }
                            .map { contact ->
                                PartnerPhone(
                                    id = contact.id!!,
                                    name = contact.name!!,
                                    phone = contact.contact!!,
                                    address = contact.address
                                )
                            })
                }.toLceEventObservable {
                    // Here the LCE state carries the phone list itself rather than Unit, so
                    // phones() can deliver the data along with the progress.
                    Result.UpdatePhonesByIdState(it)
                }
            is Request.MapShopsByPartner ->
                shopRepository.loadMapShops(request.id).toLceEventObservable{
                    // The resulting MapShop list travels inside the state and is read through
                    // mapShop().
                    Result.UpdateMapShopsByPartner(it)
                }
            is Request.LoadPromoCount ->
                shopRepository.loadPromoCount(request.shop).toLceEventObservable {
                    Result.UpdatePromoCount(it)
                }
        }
    }

    /**
     * Returns previousState with exactly one field replaced by the Result's state, so results from
     * different operations never overwrite each other.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.LoadPageStateChange -> previousState.copy(loadPageState = commandResult.state)
            is Result.LoadPageWithPromoStateChange -> previousState.copy(loadPageWithPromoState = commandResult.state)
            is Result.ChangeFavoriteStateChange -> previousState.copy(changeFavoriteState = commandResult.state)
            is Result.SearchPageStateChange -> previousState.copy(loadPageState = commandResult.state)
            is Result.LoadMapState -> previousState.copy(loadMapState = commandResult.state)
            is Result.UpdateShopState -> previousState.copy(updateShopState = commandResult.state)
            is Result.UpdateShopByIdsState -> previousState.copy(shopByIdsState = commandResult.state)
            is Result.UpdatePhonesByIdState -> previousState.copy(updatePhonesByIdState = commandResult.state)
            is Result.UpdateMapShopsByPartner -> previousState.copy(mapShopsState = commandResult.state)
            is Result.UpdateCityByGps -> previousState.copy(cityByGpsState = commandResult.state)
            is Result.UpdatePromoCount -> previousState.copy(promoCountState = commandResult.state)
        }
    }

    /**
     * stateChanges emits the whole State on any change. The null filter must come before the map,
     * because the !! would throw on the initial null. distinctUntilChanged compares with equals,
     * so when some unrelated field changes, the same favorite state is not emitted again.
     */
    override fun changeFavoriteState(): Observable<FavoriteState> {
        return stateChanges
            .filter { it.changeFavoriteState != null }
            .map { it.changeFavoriteState!! }
            .distinctUntilChanged()
            .check()
    }

    /**
     * Values come straight from shopRepository.shopRelay and not from State, so reduce has no
     * effect on them.
     */
    override fun getFavorites(): Observable<Shop> {
        return shopRepository.shopRelay
    }

    /**
     * Shop lists come from the repository relay, not from the updateShopByIds progress stored in
     * State.
     */
    override fun observeShops(): Observable<List<Shop>> = shopRepository.shopsUpdatedRelay

    /**
     * This uses the same filter, unwrap and dedupe chain as changeFavoriteState(), applied to
     * loadMapState.
     */
    override fun loadMapState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
            .filter { it.loadMapState != null }
            .map { it.loadMapState!! }
            .distinctUntilChanged()
            .check()
    }

    /**
     * Emits progress for both loadPage and searchPage requests, since both reduce into
     * loadPageState.
     */
    override fun loadPageState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
            .filter { it.loadPageState != null }
            .map { it.loadPageState!! }
            .distinctUntilChanged()
            .check()
    }

    /**
     * Individual map shops come from the repository relay, while loadShops and loadShopsCache
     * report only progress.
     */
    override fun getMapShops(): Observable<MapShop> {
        return shopRepository.mapShopRelay
    }

    /**
     * This repository relay is a separate signal that callers can subscribe to apart from the shop
     * stream.
     */
    override fun getMapEmpty(): Observable<Unit> {
        return shopRepository.mapEmptyRelay
    }

    override fun mapShop(): Observable<LceStateGeneric<List<MapShop>, Throwable>> {
        return stateChanges
            .filter { it.mapShopsState != null }
            .map { it.mapShopsState!! }
            .distinctUntilChanged()
            .check()

    }

    /**
     * The filter is passed as given, unlike in loadShopsCache.
     */
    override fun loadShops(rectangle: MapRectangle, filter: ShopsFilter) {
        request(Request.LoadShops(rectangle, filter))
    }

    /**
     * filter.copy replaces only the location with Location.currentLocation(), so the caller's
     * ShopsFilter object is left as it was, and the cached lookup uses the current position.
     */
    override fun loadShopsCache(rectangle: MapRectangle, filter: ShopsFilter) {
        request(Request.LoadShopsCache(rectangle, filter.copy(location = Location.currentLocation())))
    }

    /**
     * The total count comes from the repository relay, not from State.
     */
    override fun getMapTotalShops(): Observable<Int> {
        return shopRepository.mapTotalShopsRelay
    }

    /**
     * The promo pages themselves arrive here, while loadPageWithPromoState() reports only their
     * progress.
     */
    override fun getPagesWithPromo(): Observable<List<PartnerWithPromo>> {
        return shopRepository.partnersWithPromoRelay
    }

    override fun loadPage(size: Int, number: Int, filter: ShopsFilter) {
        // Logs at debug level. For example, size 20 and number 2 log "load page 20 2".
        Timber.d("load page $size $number")
        request(Request.LoadPage(size, number, filter))
    }

    override fun loadPageWithPromo(size: Int, number: Int, filter: ShopsFilter) {
        request(Request.LoadPageWithPromo(size, number, filter))
    }

    override fun searchPage(size: Int, number: Int, name: String) {
        request(Request.SearchPage(size, number, name))
    }

    override fun getPhonesById(id: String) {
        request(Request.GetPhonesById(id))
    }

    /**
     * Same chain as the other observers. Each emission carries the filtered PartnerPhone list
     * built in createCommand.
     */
    override fun phones(): Observable<LceStateGeneric<List<PartnerPhone>, Throwable>> {
        return stateChanges
            .filter { it.updatePhonesByIdState != null }
            .map { it.updatePhonesByIdState!! }
            .distinctUntilChanged()
            .check()
    }

    /**
     * Progress and the resulting list arrive through mapShop().
     */
    override fun mapShopsByPartner(id: String) {
        request(Request.MapShopsByPartner(id))
    }

    override fun changeFavorite(shop: Shop) {
        request(Request.ChangeFavorite(shop))
    }

    /**
     * Progress is reported through promoCountState(), and the shop with its count arrives on
     * shopWithPromoCount().
     */
    override fun loadPromoCount(shop: Shop) {
        request(Request.LoadPromoCount(shop))
    }

    /**
     * If bitmapCache.get() returns null, the result is an empty map. The cast is unchecked, so key
     * and value types are not verified here, and a wrong entry only fails where it is used.
     */
    override fun getBitmaps(): Map<String, Bitmap> {
        @Suppress("UNCHECKED_CAST")
        return (shopRepository.bitmapCache.get()?.toMap() ?: mapOf()) as Map<String, Bitmap>
    }

    /**
     * Progress lands in shopByIdsState, which ShopByIdsStateFilter and ShopByIdsStateMapper read.
     */
    override fun updateShopByIds(ids: List<String>) {
        request(Request.UpdateShopByIds(ids))
    }

    /**
     * This is the same chain over updateShopState, which is fed by updateShop.
     */
    override fun updateShopState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
            .filter { it.updateShopState != null }
            .map { it.updateShopState!! }
            .distinctUntilChanged()
            .check()
    }

    /**
     * This is the only trigger that uses the inherited schedule instead of request.
     */
    override fun updateShop(shopId: String) {
        schedule(Request.UpdateShop(shopId))
    }

    /**
     * This returns the repository's stream for that id directly, without going through State.
     */
    override fun getShop(shopId: String): Observable<Shop>{
        return shopRepository.observeShop(shopId)
    }

    /**
     * Each pair is a shop and an Int, delivered by the repository's shopPositionRelay.
     */
    override fun shopWithPromoCount(): Observable<Pair<Shop, Int>> = shopRepository.shopPositionRelay

    override fun promoCountState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
            .filter { it.promoCountState != null }
            .map { it.promoCountState!! }
            .distinctUntilChanged()
            .check()
    }

    /**
     * Pairs each emitted partner list with its size. For example, an emission holding three
     * partners becomes (partners, 3).
     */
    override fun partnersFromMapWithPromoCount(): Observable<Pair<List<PartnerWithPromoCount>, Int>> =
        shopRepository.partnersWithPromoCountRelay.map { it.partners to it.partners.size }

    /**
     * This is the same chain over loadPageWithPromoState, the field that
     * LoadPageWithPromoStateFilter and LoadPageWithPromoStateMapper also read.
     */
    override fun loadPageWithPromoState(): Observable<LceStateGeneric<Unit, Throwable>> {
        return stateChanges
            .filter { it.loadPageWithPromoState != null }
            .map { it.loadPageWithPromoState!! }
            .distinctUntilChanged()
            .check()
    }
}
