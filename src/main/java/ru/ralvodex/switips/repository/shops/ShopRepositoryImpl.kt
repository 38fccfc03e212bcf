/*
 * Loads partner and shop data from SwitipsApi, stores some of it through shopPersistence, and
 * delivers most results by pushing them into relays rather than returning them, so callers
 * subscribe to a relay and then start a load Completable. The map flow records the rectangle,
 * fetches map shops, emits the total, an empty signal and each MapShop (optionally after fetching
 * and scaling its logo), then rebuilds one Shop per partner and publishes the promotions container
 * followed by the promotion-count container. The paging methods fetch a partner page, then the
 * full shop for each partner, and either persist the page or attach promotions. Favorite toggling
 * calls the API, then persistence, then emits the updated copy.
 */
package ru.ralvodex.switips.repository.shops

import android.content.Context
import android.graphics.Bitmap
import android.util.DisplayMetrics
import android.util.Log
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.squareup.moshi.Moshi
import com.squareup.picasso.Picasso
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.ref.SoftReference
import java.math.BigDecimal
import java.util.concurrent.Semaphore
import java.util.concurrent.atomic.AtomicBoolean
import ru.ralvodex.base.core.annotations.ApiV1
import ru.ralvodex.base.core.annotations.ApplicationContext
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.core.util.mapsShopNmToMapShop
import ru.ralvodex.base.ui.core.util.roundTimesTen
import ru.ralvodex.base.ui.core.util.shopNmToDomain
import ru.ralvodex.base.ui.core.util.shopNmToStorage
import ru.ralvodex.base.ui.core.util.shopStorageToDomain
import ru.ralvodex.base.ui.core.util.toMapShop
import ru.ralvodex.base.ui.core.util.promotionsToDomainModels
import ru.ralvodex.switips.data.network.SwitipsApi
import ru.ralvodex.switips.data.network.models.ChangeShopFavoritesRequestNM
import ru.ralvodex.switips.data.network.models.MapShopsResponseNM
import ru.ralvodex.switips.data.storage.persistence.ShopPersistenceWrapper
import ru.ralvodex.switips.data.storage.persistence.ShopsFilterPersistence
import ru.ralvodex.switips.domain.entities.shops.MapRectangle
import ru.ralvodex.switips.domain.entities.shops.MapShop
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromo
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoContainer
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCount
import ru.ralvodex.switips.domain.entities.shops.PartnerWithPromoCountContainer
import ru.ralvodex.switips.domain.entities.shops.Shop
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.entities.shops.country.Country
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.repository.datamappers.shops.ShopsFilterMapper

class ShopRepositoryImpl(
        @ApiV1
        val moshi: Moshi,
        private val api: SwitipsApi,
        val shopPersistence: ShopPersistenceWrapper,
        private val shopsFilterPersistence: ShopsFilterPersistence,
        private val shopsFilterMapper: ShopsFilterMapper,
        private val schedulers: AppSchedulers,
        @ApplicationContext private val context: Context
) : ShopRepository {

    private val semaphore = Semaphore(1)
    private val atomicBoolean = AtomicBoolean(false)


    /**
     * Picasso singleton used only for the synchronous logo downloads in loadMapShopsInRectangle.
     */
    private val picasso = Picasso.get()
    private val shopsLoadedRelay = PublishRelay.create<List<Shop>>()
    /**
     * Receives the domain shops of each page from loadPage, after they have been written to
     * persistence.
     */
    override val shopsUpdatedRelay = PublishRelay.create<List<Shop>>()
    /**
     * Receives one list per page from loadPageWithPromo and loadSearchPage; nothing on this path
     * is persisted.
     */
    override val partnersWithPromoRelay = PublishRelay.create<List<PartnerWithPromo>>()
    /**
     * Fed by pushPartnersWithoutPromo; totalShops counts map shop entries, not distinct partners.
     */
    val partnersWithPromoContainerRelay = PublishRelay.create<PartnerWithPromoContainer>()
    /**
     * Fed by pushPartnersWithoutPromoCount after every partner's count request has finished or
     * failed.
     */
    override val partnersWithPromoCountRelay = PublishRelay.create<PartnerWithPromoCountContainer>()
    /**
     * Carries map shops one at a time, not as a list, so subscribers must gather them themselves.
     */
    override val mapShopRelay = PublishRelay.create<MapShop>()
    /**
     * Signals that a rectangle query returned nothing; the load Completable still completes
     * normally.
     */
    override val mapEmptyRelay = PublishRelay.create<Unit>()
    private val countRelay = PublishRelay.create<Int>()
    /**
     * Receives the number of map shops after mapping, including zero.
     */
    override val mapTotalShopsRelay = PublishRelay.create<Int>()
    /**
     * A BehaviorRelay replays the last rectangle to new subscribers of observeMapRectangle. It is
     * set before the API request, so it changes even when that request later fails.
     */
    private val mapRectangleRelay = BehaviorRelay.create<MapRectangle>()
    /**
     * Receives the copy with the new favorite flag from toggleFavorite.
     */
    override val shopRelay = PublishRelay.create<Shop>()
    /**
     * Held through a SoftReference, so the GC may clear the whole map under memory pressure; get()
     * then returns null and the put in loadMapShopsInRectangle is skipped silently.
     */
    override val bitmapCache = SoftReference(mutableMapOf<String, Bitmap?>())
    /**
     * Receives a shop paired with its campaign count from loadPromoCount.
     */
    override val shopPositionRelay = PublishRelay.create<Pair<Shop, Int>>()

    // Builds one shop per distinct partner of the map response and publishes them together with their promotions
    fun pushPartnersWithoutPromo(response: MapShopsResponseNM): Completable {
        // Keeps the first occurrence of each partner id; a null shops list yields no partners.
        val partners = (response.data.shops ?: emptyList()).map { it.partner }.distinctBy { it.id }

        // Groups shop entries by partner id. Because partners come from the same list, every
        // partner id has a group here.
        val partnerWithShop = (response.data.shops ?: emptyList()).groupBy { it.partner.id }

        val items = partners.map {

            val id = it.id.toString()

            val name = it.name ?: ""

            val category = it.category?.name ?: ""

            // Built from the text form of the value, which must parse as a decimal number;
            // otherwise BigDecimal throws NumberFormatException, and in the map flow that becomes
            // an onError of the load.
            val cashBackPercent = BigDecimal(
                    it.cashback_percent
                            .toString()
            )

            val cashBackDescription = BigDecimal.ZERO

            val hasActions = it.have_actions ?: false

            val isTop10 = it.is_top10 ?: false

            val logo = it.logo

            val isVIP = it.is_vip ?: false

            val hasGoldAction = it.have_gold_actions ?: false

            val isCoBrandPaid = it.is_cobrand_paid ?: false

            val isQrScan = it.is_qr_scan ?: false

            val favourite = it.favourite ?: false

            val switPlanet = it.is_switplanet ?: false

            val description = it.short_description ?: ""

            val shortDescription = it.short_description ?: ""

            val isOnline = it.online ?: false

            val isOffline = it.offline ?: false

            val website = it.website ?: ""

            val isExclusive = it.exclusive ?: false

            // One Address per shop entry of this partner, passing lng before lat as the
            // constructor expects.
            val addresses = partnerWithShop[it.id]?.map { shopNM ->
                Shop.Address(
                        shopNM.id.toLong(),
                        shopNM.lng,
                        shopNM.lat,
                        shopNM.address
                )
            } ?: emptyList()

            val activeRef = it.active_ref ?: ""

            val showUrl = it.show_url ?: ""

            val cashbackPeriod = it.cashback_period

            // Country names joined with ", ", the joinToString default; null when the partner has
            // no countries list.
            val cashbackUnit = it.countries?.joinToString(transform = {
                it.name ?: ""
            })

            val maxCashback = BigDecimal(
                    it.amount
                            .toString()
            )

            val currency = it.currency ?: ""

            val isDynamic = it.dynamics ?: false

            val countryListDomain = it.countries?.map {
                Country(id = it.id.toString(),
                        name = it.name ?: "")
            }

            // nearest shop distance, shops without a distance count as 0.0
            val distance =
                    partnerWithShop[it.id]?.map { it.distance ?: 0.0 }?.minOrNull()
                            ?: 0.0

            // Only shops with a known distance count here, while distance above treats a null
            // distance as 0.0, so the two can refer to different shops. Example: shop A with null
            // distance and shop B at 2.5 give distance 0.0 and B's address.
            val address =
                    partnerWithShop[it.id]?.filter { it.distance != null }
                            ?.sortedBy { it.distance }?.map { it.address }
                            ?.firstOrNull() ?: ""


            val rating = it.aggregator_rating?.toDouble()?.roundTimesTen() ?: 0L

            val honesty = it.honesty ?: 0

            val promoMaxCashback = ""

            // Arguments are positional, so their order must match Shop's constructor; the empty
            // strings fill fields the map response does not supply. Reordering same-typed
            // parameters in Shop would swap values without a compile error.
            Shop(
                    id,
                    name,
                    category,
                    cashBackPercent,
                    cashBackDescription,
                    hasActions,
                    isTop10,
                    logo,
                    isVIP,
                    hasGoldAction,
                    isCoBrandPaid,
                    isQrScan,
                    switPlanet,
                    favourite,
                    "",
                    description,
                    shortDescription,
                    isOnline,
                    isOffline,
                    website,
                    "",
                    isExclusive,
                    "",
                    addresses,
                    activeRef,
                    showUrl,
                    cashbackPeriod,
                    cashbackUnit,
                    maxCashback,
                    currency,
                    isDynamic,
                    promoMaxCashback,
                    countryListDomain,
                    distance,
                    address,
                    rating,
                    honesty
            )
        }

        // Every entry starts with an empty successful promotion list, and fetchPromo replaces it
        // below. With 5 shop entries from 2 partners, totalShops is 5 while there are 2 partners.
        val container = PartnerWithPromoContainer(
                partners = items.map {
                    PartnerWithPromo(
                            partner = it,
                            promotions = Result.success(emptyList())
                    )
                },
                totalShops = response.data.shops?.size ?: 0
        )

        // fetchPromo turns request errors into Result.failure, so one failed partner does not fail
        // the batch. flatMap merges the results as they arrive, so the column order can differ
        // from the partner order.
        return Observable.fromIterable(container.partners)
                .flatMap { data ->
                    fetchPromo(data.partner).toObservable()
                }
                .toList()
                .flatMapCompletable { columns ->
                    partnersWithPromoContainerRelay.accept(
                            PartnerWithPromoContainer(
                                    partners = columns,
                                    totalShops = container.totalShops
                            )
                    )
                    // The relay emission above has already run synchronously, so the returned
                    // Completable completes immediately after it.
                    Completable.complete()
                }

    }

    // Builds one shop per distinct partner of the map response and publishes them together with their promotion counts
    fun pushPartnersWithoutPromoCount(response: MapShopsResponseNM): Completable {
        // Same distinct-partner selection as in pushPartnersWithoutPromo, done through a sequence.
        val partners = response
                .data.shops
                ?.asSequence()
                ?.map { it.partner }
                ?.distinctBy { it.id }
                ?.toList()
                .orEmpty()

        val partnerWithShop = (response.data.shops ?: emptyList()).groupBy { it.partner.id }

        // Same field mapping as pushPartnersWithoutPromo, written inline; the positional argument
        // order must stay identical to the Shop constructor.
        val items: List<Shop> = partners
                .asSequence()
                .map {
                    Shop(
                            it.id.toString(),
                            it.name ?: "",
                            it.category?.name ?: "",
                            BigDecimal(
                                    it.cashback_percent
                                            .toString()
                            ),
                            BigDecimal.ZERO,
                            it.have_actions ?: false,
                            it.is_top10 ?: false,
                            it.logo,
                            it.is_vip ?: false,
                            it.have_gold_actions ?: false,
                            it.is_cobrand_paid ?: false,
                            it.is_qr_scan ?: false,
                            it.is_switplanet ?: false,
                            it.favourite ?: false,
                            "",
                            it.short_description ?: "",
                            it.short_description ?: "",
                            it.online ?: false,
                            it.offline ?: false,
                            it.website ?: "",
                            "",
                            it.exclusive ?: false,
                            "",
                            partnerWithShop[it.id]?.map { address ->
                                Shop.Address(
                                        address.id.toLong(),
                                        address.lng,
                                        address.lat,
                                        address.address
                                )
                            } ?: emptyList(),
                            it.active_ref ?: "",
                            it.show_url ?: "",
                            it.cashback_period,
                            it.countries?.joinToString(transform = {
                                it.name ?: ""
                            }),
                            BigDecimal(it
                                    .amount
                                    .toString()),
                            it.currency ?: "",
                            it.dynamics ?: false,
                            "",
                            it.countries?.map {
                                Country(id = it.id.toString(), name = it.name ?: "")
                            },
                            partnerWithShop[it.id]?.map { it.distance ?: 0.0 }?.minOrNull() ?: 0.0,
                            partnerWithShop[it.id]?.filter { it.distance != null }?.sortedBy { it.distance }?.map { it.address }?.firstOrNull() ?: "",
                            it.aggregator_rating?.toDouble()?.roundTimesTen() ?: 0L,
                            it.honesty ?: 0
                    )
                }
                .toList()

        // Each entry is seeded with a successful null count, which fetchPromoCount replaces.
        // Unlike the promotions container, no total is carried.
        return Observable.fromIterable(items.map { PartnerWithPromoCount(partner = it, promotionsCount = Result.success(null)) })
                .flatMap { count ->
                    fetchPromoCount(count.partner).toObservable()
                }
                .toList()
                .flatMapCompletable { list ->
                    partnersWithPromoCountRelay.accept(PartnerWithPromoCountContainer(partners = list))
                    Completable.complete()
                }
    }

    /**
     * Partners without actions skip the network and get a successful null count. Request errors
     * become Result.failure, so this Single reports failure through its value.
     */
    fun fetchPromoCount(shop: Shop): Single<PartnerWithPromoCount> {
        if (!shop.hasActions)
            return Result.success(null).let { Single.just(PartnerWithPromoCount(partner = shop, promotionsCount = it)) }

        return api
                .getCampaignsCount(mapOf("partner_id" to shop.id))
                .map { PartnerWithPromoCount(partner = shop, promotionsCount = Result.success(it.data.campaigns_count)) }
                .onErrorReturn { PartnerWithPromoCount(partner = shop, promotionsCount = Result.failure(it)) }
    }

    /**
     * Partners without actions get an empty successful list without a request. Errors are wrapped
     * in Result.failure, so a batch built from these Singles is not aborted by one partner.
     */
    fun fetchPromo(shop: Shop): Single<PartnerWithPromo> {
        if (!shop.hasActions)
            return Result.success(emptyList<Promotion>()).let { Single.just(PartnerWithPromo(partner = shop, promotions = it)) }

        return api
                .getPromotions(shop.id)
                .map { PartnerWithPromo(partner = shop, promotions = Result.success(it.promotionsToDomainModels())) }
                .onErrorReturn { PartnerWithPromo(partner = shop, promotions = Result.failure(it)) }
    }

    /**
     * Fetches the full shop and writes its storage form. The write happens inside the lambda, so
     * the Completable completes only after insertOrUpdate returns.
     */
    override fun updateShop(shopId: String): Completable {
        return api.getShop(shopId)
                .flatMapCompletable { response ->
                    shopPersistence.insertOrUpdate(shopNmToStorage(response.shop, moshi))
                    Completable.complete()
                }
    }

    /**
     * Each stored record is converted to the domain model with moshi as it is emitted.
     */
    override fun observeShop(shopId: String): Observable<Shop> {
        return shopPersistence
                .shop(shopId)
                .toObservable()
                .map {
                    shopStorageToDomain(it, moshi)
                }
    }

    /**
     * Fetches all shops, persists them in one batch, then emits the domain list. A single failing
     * getShop fails the whole load and nothing is stored. An empty ids list stores and emits an
     * empty list.
     */
    override fun loadShopsByIds(ids: List<String>): Completable {
        return Observable.fromIterable(ids)
                .observeOn(schedulers.io())
                .flatMap { id -> api.getShop(id).toObservable() }
                .toList()
                .map { responses ->
                    shopPersistence.insertOrUpdate(responses.map { shopNmToStorage(it.shop, moshi) })
                    responses.map { shopNmToDomain(it.shop) }
                }
                .observeOn(schedulers.io())
                .doOnSuccess(shopsLoadedRelay::accept)
                .ignoreElement()
    }

    /**
     * Unlike fetchPromoCount, a request error here propagates as onError and nothing is emitted.
     */
    override fun loadPromoCount(shop: Shop): Completable {
        val params = mutableMapOf<String, Any>().apply {
            this["partner_id"] = shop.id
        }

        return api
                .getCampaignsCount(params)
                .flatMapCompletable {
                    Completable.fromAction {
                        shopPositionRelay.accept(shop to it.data.campaigns_count)
                    }
                }
    }

    /**
     * Three stages: the partner page, then the full shop for each partner, then promotions for
     * each shop. A failed getShop fails the page, while promotion errors are kept per shop.
     */
    override fun loadPageWithPromo(offset: Int, limit: Int, filter: ShopsFilter): Completable {
        val forceLoadPageWithPromo = shopsFilterMapper.toPagedNetworkModelSingle(filter, limit, offset, "")
                .flatMap { request -> api.getPartners(request) }
                .map { response -> response.data.partners }
                .flatMap { partners ->
                    Observable.fromIterable(partners)
                            .flatMap { partner -> api.getShop(partner.id.toString()).toObservable() }
                            .toList()
                }
                .flatMap { responses ->
                    Observable.fromIterable(responses)
                            .flatMap { fetchPromo(shopNmToDomain(it.shop)).toObservable() }
                            .toList()
                            .doOnSuccess { partnersWithPromoRelay.accept(it) }
                }
                .ignoreElement()

        // Logging is attached around the whole chain, so the start message appears on subscription
        // and the finish message only on success.
        return forceLoadPageWithPromo
                .doOnSubscribe { Log.d("ShopRepository", "load page with promo $offset $limit") }
                .doOnComplete { Log.d("ShopRepository", "page with promo loaded $offset $limit") }
                .doOnError { Log.e("ShopRepository", "load page promo error", it) }
    }

    /**
     * Uses the first stored filter instead of a passed one, and adds name as the search term. The
     * result goes to partnersWithPromoRelay without being persisted.
     */
    override fun loadSearchPage(offset: Int, limit: Int, name: String): Completable {
        return shopsFilterPersistence.filter().firstOrError().flatMapCompletable { filter ->
            shopsFilterMapper.toPagedNetworkModelSingle(filter, limit, offset, name)
                    .flatMap { request -> api.getPartners(request) }
                    .flatMap { response ->
                        Observable.fromIterable(response.data.partners)
                                .flatMap { partner -> api.getShop(partner.id.toString()).toObservable() }
                                .toList()
                    }
                    .flatMap { responses ->
                        Observable.fromIterable(responses)
                                .flatMap { fetchPromo(shopNmToDomain(it.shop)).toObservable() }
                                .toList()
                    }
                    .doOnSuccess { partnersWithPromoRelay.accept(it) }
                    .ignoreElement()
        }
    }

    /**
     * The current flag chooses the call, and the Boolean carries the new state. For example,
     * favorite true calls remove and yields false. If the API call fails, persistence and
     * shopRelay are left untouched.
     */
    override fun toggleFavorite(shop: Shop): Single<Shop> {
        val request = ChangeShopFavoritesRequestNM(shop.id)
        val completable: Single<Boolean> = if (shop.favorite) {
            api.removeShopFavorite(request).toSingleDefault(false)
        } else {
            api.addShopFavorite(request).toSingleDefault(true)
        }
        return completable
                .observeOn(schedulers.io())
                .flatMap {
                    updateFavorite(it, shop)
                            .applyFavorite(shop, it)
                }
                .flatMap { updatedShop ->
                    Single.fromCallable {
                        shopRelay.accept(updatedShop)
                        updatedShop
                    }
                }
    }

    /**
     * Writes the new state locally. It runs lazily, on subscription, on the io scheduler chosen in
     * toggleFavorite.
     */
    fun updateFavorite(favorite: Boolean, shop: Shop): Completable {
        return Completable.fromAction {
            if (!favorite) {
                shopPersistence.removeFromFavorite(shop.id)
            } else {
                shopPersistence.addToFavorite(shop.id)
            }
        }
    }

    /**
     * Emits the copy only after this Completable completes, so the returned shop never runs ahead
     * of the local write.
     */
    fun Completable.applyFavorite(shop: Shop, favorite: Boolean): Single<Shop> {
        return andThen(Single.just(shop.copy(favorite = favorite)))
    }

    /**
     * Queries partners by id and flattens every partner's shops into MapShops; a partner with null
     * shops contributes nothing.
     */
    override fun loadMapShops(shopId: String): Single<List<MapShop>> {
        return api.getPartners(mapOf("id" to shopId))
                .map { response ->
                    response.data.partners.flatMap { partner ->
                        partner.shops.orEmpty().map { shop -> shop.toMapShop(partner) }
                    }
                }
    }

    override fun observeMapRectangle(): Observable<MapRectangle> {
        return mapRectangleRelay
    }

    /**
     * Emits each partner shop individually through mapShopRelay. An empty partner list still
     * completes, after signalling mapEmptyRelay.
     */
    override fun loadPartnersInRectangle(rectangle: MapRectangle, filter: ShopsFilter): Completable {
        return shopsFilterMapper.toMapNetworkModel2(filter, rectangle)
                .flatMap { map ->
                    mapRectangleRelay.accept(rectangle)
                    api.getPartners(map)
                }
                .flatMapCompletable { response ->
                    val partners = response.data.partners
                    if (partners.isEmpty()) {
                        mapEmptyRelay.accept(Unit)
                    }
                    val shopsByPartner = partners.map { partner ->
                        partner.shops?.map { shop -> shop.toMapShop(partner) }
                    }
                    // The blocking iterable over fromIterable only copies each list synchronously
                    // into mapShops.
                    val mapShops = ArrayList<MapShop>()
                    shopsByPartner.forEach { shops ->
                        mapShops.addAll(Observable.fromIterable(shops.orEmpty()).blockingIterable())
                    }
                    mapShops.forEach { mapShopRelay.accept(it) }
                    Completable.complete()
                }
    }

    /**
     * Order of effects: record the rectangle, fetch, emit the total, signal an empty result, emit
     * each MapShop (after its icon when loadIcons is true), then build and publish the partner
     * containers from the same response.
     */
    override fun loadMapShopsInRectangle(rectangle: MapRectangle, filter: ShopsFilter, loadIcons: Boolean): Completable {
        return shopsFilterMapper.toMapNetworkModel2(filter, rectangle)
                .flatMap { map ->
                    mapRectangleRelay.accept(rectangle)
                    api.getMapShops(map)
                }
                .flatMap { response ->
                    val list = (response.data.shops ?: emptyList()).map { shop -> shop.mapsShopNmToMapShop() }
                    mapTotalShopsRelay.accept(list.size)

                    if (list.isEmpty()) {
                        mapEmptyRelay.accept(Unit)
                    }

                    // Icons are downloaded one after another on the calling thread, and each shop
                    // is emitted only after its icon is cached, so latency grows with the shop
                    // count. A failed download stores null under the shop id.
                    if (loadIcons)
                        list.forEach {
                            val bitmap: Bitmap? = try {
                                picasso.load(it.logo).get()
                            } catch (e: Exception) {
                                Log.e("ShopRepository", "map shop icon load error ${it.id}", e)
                                null
                            }

                            // Targets 30 dp on the longer side, converted with the whole-number
                            // density factor from scaleByDensity.
                            val scaledBitmap = scaleBitmap(
                                    bitmap,
                                    scaleByDensity(30, context)
                            )

                            bitmapCache.get()?.put(it.id, scaledBitmap)

                            mapShopRelay.accept(it)
                        } else
                        list.forEach { mapShop ->
                            mapShopRelay.accept(mapShop)
                        }

                    // Passes the response on so the partner containers are built from the same map
                    // data.
                    return@flatMap Single.just(response)
                }
                .flatMapCompletable { response ->
                    pushPartnersWithoutPromo(response)
                            .andThen(pushPartnersWithoutPromoCount(response))
                }
    }

    // Converts dp to px using the whole-number density factor
    fun scaleByDensity(size: Int, context: Context): Int {
        val densityDpi = context.resources.displayMetrics.densityDpi
        // The density factor is truncated to a whole number before multiplying. For example, 420
        // dpi gives 2.625, which becomes 2, so 30 turns into 60 px. Any density below 160 dpi
        // uses a factor of 1.
        return size * (densityDpi.toFloat() / DisplayMetrics.DENSITY_DEFAULT).toInt().coerceAtLeast(1)
    }

    // Scales the bitmap so that its longer side equals size, keeping the aspect ratio
    fun scaleBitmap(bitmap: Bitmap?, size: Int): Bitmap? {
        // A failed icon load arrives here as null and stays null.
        if (bitmap == null) return null
        val ratio = bitmap.width.toFloat() / bitmap.height
        var targetWidth = size
        val targetHeight: Int
        // Example with size 60: 200×100 gives ratio 2, so the result is 60×30, and 100×200 gives
        // ratio 0.5, so it is 30×60. A square has ratio 1, takes the else branch and becomes
        // 60×60.
        if (ratio > 1) {
            // coerceAtLeast(1) keeps very thin images from reaching a zero dimension, which
            // createScaledBitmap rejects with IllegalArgumentException.
            targetHeight = (size / ratio).toInt().coerceAtLeast(1)
        } else {
            targetHeight = size
            targetWidth = (size * ratio).toInt().coerceAtLeast(1)
        }
        return Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true)
    }

    /**
     * Fetches the partner page, then the full shop for each partner, persists them in one batch
     * and emits them on shopsUpdatedRelay. Any failing getShop fails the page before anything is
     * stored.
     */
    override fun loadPage(offset: Int, limit: Int, filter: ShopsFilter): Completable {
        val forceLoadPage = shopsFilterMapper.toPagedNetworkModelSingle(filter, limit, offset, "")
                .flatMap { request -> api.getPartners(request) }
                .flatMap { response ->
                    Observable.fromIterable(response.data.partners)
                            .flatMap { partner -> api.getShop(partner.id.toString()).toObservable() }
                            .toList()
                            .doOnSuccess { responses ->
                                shopPersistence.insertOrUpdate(responses.map { shopNmToStorage(it.shop, moshi) })
                                shopsUpdatedRelay.accept(responses.map { shopNmToDomain(it.shop) })
                            }
                }
                .ignoreElement()
                .andThen(Completable.fromAction {
                    Log.d("ShopRepository", "page $offset $limit loaded for $filter")
                })

        return forceLoadPage
                .doOnSubscribe { Log.d("ShopRepository", "load page $offset $limit") }
                .doOnError { Log.e("ShopRepository", "load page error $offset $limit", it) }
    }
}
