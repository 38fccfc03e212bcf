/*
 * Drives the shop details screen as an MVI presenter: view clicks and shop-model streams become
 * ScreenEvents, reduce folds each event into an immutable ViewState, and commandReducer then picks
 * a side effect such as navigating, opening the web, map or dialer, sharing, or toggling the
 * favorite. Shop, favorite and phone data arrive asynchronously through the model's observables,
 * so click handlers act on whatever the latest state holds. onFirstAttach starts the optional shop
 * update and the phone lookup, whose results flow back through those same streams.
 */
package ru.ralvodex.switips.ui.shops.shop

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.mappers.copyBottomPanelData
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.core.util.WebManager
import ru.ralvodex.switips.ui.routing.ShopScreenPage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.shops.shop.share.ShareManager
import ru.ralvodex.switips.ui.shops.utils.MapManager
import ru.ralvodex.switips.ui.shops.utils.PhoneCallManager
import timber.log.Timber
import toothpick.Scope

class ShopPresenter(
    private val shopId: String,
    private val needToUpdate: Boolean,
    private val page: ShopScreenPage,
    private val shopModel: ShopModel,
    appRouter: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    private val webManager: WebManager,
    private val mapManager: MapManager,
    private val phoneCallManager: PhoneCallManager,
    private val shareManager: ShareManager,
    private val scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<ShopScreen.View, ShopScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * The constructor type only accepts RouteContext as an in-projection; the cast makes it
     * invariant so navigate can be called with a RouteContext argument.
     */
    private val appRouter = appRouter as Router<SwitipsRoute, RouteContext>

    /**
     * Bottom-panel flags start all false and phones start empty; ShopResult, FavoriteChanged and
     * PhonesUpdateStateChange fill them in later.
     */
    override val initialState: ShopScreen.ViewState get() =
        ShopScreen.ViewState(
            shopState = null,
            shop = null,
            openPage = page,
            changeFavorite = null,
            changeFavoriteState = null,
            bottomPanelData = BottomPanelData(false, false, false, false, false),
            phones = emptyList()
        )

    /**
     * Favorite streams carry events for any shop, so they are filtered by shopId. Update errors
     * are turned into UI message text here, before reduce sees them.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> =
        listOf(
            intent(ShopScreen.View::backClicks).map { BackIntent() },
            intent(ShopScreen.View::favoriteClicks).map { ChangeFavoriteStarted() },
            intent { shopModel.changeFavoriteState() }
                .filter { it.shop.id == shopId }
                .map { FavoriteStateChange(it) },
            intent { shopModel.getFavorites() }
                .filter { it.id == shopId }
                .map { FavoriteChanged(it) },
            intent { shopModel.updateShopState() }
                .map { LceStateGeneric(it.isLoading, it.content,
                    it.error?.let { error -> error.errorToUiMessage(resourceReader) }) }
                .map { ShopUpdateStateChange(it) },
            intent { shopModel.getShop(shopId) }
                .map { data -> ShopResult(data) },
            intent(ShopScreen.View::websiteClicks)
                .map { StartOpenWeb },
            intent(ShopScreen.View::addressClicks)
                .map { StartTriped },
            intent(ShopScreen.View::callClicks)
                .map { StartCallPhone },
            intent(ShopScreen.View::shareClicks)
                .map { StartShare },
            intent { shopModel.phones() }
                .map { PhonesUpdateStateChange(it.lceStateToUiModel(resourceReader)) }

        )

    /**
     * The shop refresh runs only when needToUpdate is set, but phones are always requested; both
     * answer through updateShopState and phones in createIntents.
     */
    override fun onFirstAttach() {
        if(needToUpdate) {
            shopModel.updateShop(shopId)
        }
        shopModel.getPhonesById(shopId)
    }

    /**
     * When a favorite change carries no shop content (still loading or failed), the stored shop is
     * kept and changeFavorite becomes null. Events that only trigger effects return the previous
     * state unchanged.
     */
    override fun reduce(previousState: ShopScreen.ViewState, event: ScreenEvent): ShopScreen.ViewState =
        when (event) {
            is BackIntent -> previousState
            is ChangeFavoriteStarted -> previousState.copy(changeFavoriteState = LceStateGeneric.loading())
            is FavoriteStateChange -> previousState.copy(
                shop = if (event.newFavorite.state.content != null) event.newFavorite.state.content else previousState.shop,
                changeFavorite = if (event.newFavorite.state.content != null) event.newFavorite.state.content!!.favorite else null,
                changeFavoriteState = event.newFavorite.state.lceStateToUiModel(resourceReader)
            )
            is FavoriteChanged -> previousState.copy(
                changeFavorite = event.shop.favorite,
                bottomPanelData = event.shop.copyBottomPanelData(previousState.bottomPanelData)
            )
            is ShopUpdateStateChange -> previousState.copy(shopState = event.state)
            is ShopResult -> previousState.copy(
                shop = event.shop,
                bottomPanelData = event.shop.copyBottomPanelData(previousState.bottomPanelData)
            )
            StartOpenWeb -> previousState
            StartTriped -> previousState
            StartCallPhone -> previousState
            is PhonesUpdateStateChange -> {
                // The phone button shows only for non-null, non-empty content, so an empty list
                // gives false. The phones list is taken from data and falls back to an empty list
                // when data is null.
                previousState.copy(bottomPanelData = previousState.bottomPanelData.copy(isPhoneVisible = event.phonesState.content != null && event.phonesState.content!!.isNotEmpty()),
                    phones = event.phonesState.data ?: emptyList())
            }
            StartShare -> previousState
            else -> previousState
        }

    /**
     * A null result means no side effect. Favorite and share effects are wrapped in lambdas, while
     * router results are returned as the command itself.
     */
    override fun commandReducer(
        previousState: ShopScreen.ViewState,
        newState: ShopScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? =
        when (event) {
            is BackIntent -> appRouter.back()
            is ChangeFavoriteStarted -> {
                {
                    // Reads previousState.shop, the shop before the loading flag was set; if no
                    // shop is loaded yet, nothing is toggled.
                    previousState.shop?.let { shopModel.changeFavorite(it) }
                }
            }
            is ShopUpdateStateChange -> {
                // A failed update that left no shop in state closes the screen instead of
                // showing an empty page. (After a successful one the stored shop reaches the
                // screen a little later, through Room's own notification.)
                if(event.state.isError && newState.shop == null) {
                    appRouter.back()
                } else null
            }
            StartOpenWeb -> {
                if(newState.shop != null) {
                    // Opens the shop's activeRef; a click before the shop has loaded does nothing.
                    webManager.openUrl(newState.shop!!.activeRef)
                }
                null
            }
            StartTriped -> {
                // Any count other than exactly one opens the address list. That includes a null
                // shop or null addresses, since null != 1, as well as zero or, say, three
                // addresses.
                if (newState.shop?.addresses?.size != 1) appRouter.navigate(SwitipsRoute.AddressListScreen(shopId), RouteContext(scope.name as String))
                  else {
                    val address = newState.shop!!.addresses!![0]
                    val lat = address.lat
                    // The map opens only when both coordinates are present; otherwise the click
                    // has no effect.
                    if (lat != null && address.long != null) {
                        mapManager.showOnMap(lat, address.long!!)
                    }
                    null
                }
            }
            StartCallPhone -> {
                // One phone is dialed directly as "tel:" plus the number; several open the phone
                // picker; none does nothing. reduce returns the state unchanged for this event, so
                // previousState.phones equals newState.phones here.
                if (newState.phones.size == 1) {
                    phoneCallManager.dial("tel:" + newState.phones[0].phone)
                    null
                } else if (newState.phones.size > 1) {
                    appRouter.navigate(SwitipsRoute.PhonesScreen(previousState.phones), RouteContext(scope.name as String))
                } else null
            }
            is PhonesUpdateStateChange -> {
                // Phone updates only log their state; all visible changes happen in reduce.
                Timber.d(event.phonesState.toString())
                if(event.phonesState.content != null) {
                    Timber.d(event.phonesState.content.toString())
                }
                null
            }
            StartShare -> {
                {
                    // Shares the title with activeRef when the deferred lambda runs; nothing is
                    // shared if no shop has loaded.
                    newState.shop?.let { shareManager.shareText(it.title, it.activeRef) }
                }
            }
            else -> null
        }
}
