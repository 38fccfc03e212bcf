/*
 * Drives the promotion details screen as an MVI presenter: view clicks and model streams become
 * events in createIntents, reduce turns each event into a new ViewState, and commandReducer
 * attaches side effects such as navigation, clipboard copy or a follow-up ClearErrors. Promocode
 * events go to a PromocodeDelegatePresenter for both reducing and commands, and it shares the
 * router, clipboard, promocode model and scope. The starting state depends only on the promotion's
 * action type and link. The first attach asks the shop model to refresh, and the result comes back
 * through the getShop stream as ShopResult.
 */
package ru.ralvodex.switips.ui.promotions.promotion

import android.content.ClipData
import android.content.ClipboardManager
import android.util.Patterns

import io.reactivex.Observable

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.domain.shops.ShopModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.promotions.R
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import timber.log.Timber

import toothpick.Scope

class PromotionPresenter @Inject constructor(
    val promotion: Promotion,
    val clipboardManager: ClipboardManager,
    appRouter: Router<SwitipsRoute, RouteContext>,
    private val promocodeModel: PromocodeModel,
    private val shopModel: ShopModel,
    private val resourceReader: ResourceReader,
    private val scope: Scope,
    private val preferencesModel: AppPreferencesModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<PromotionScreen.View, PromotionScreen.ViewState, ScreenEvent>(
    schedulers
) {

    private val router: Router<SwitipsRoute, RouteContext> = appRouter

    /**
     * Handles every PromocodeEvent in both reduce and commandReducer, so promocode flows stay out
     * of this class but use the same promotion and router.
     */
    private val promocodeDelegate = PromocodeDelegatePresenter(
        promotion,
        clipboardManager,
        router,
        promocodeModel,
        resourceReader,
        scope
    )

    /**
     * Returns null when an event has no side effect. The result is based only on the event; the
     * previous and new states are passed on only to the promocode delegate.
     */
    override fun commandReducer(
        previousState: PromotionScreen.ViewState,
        newState: PromotionScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? = when (event) {
        is BackStarted -> router.back()
        is ShopStarted -> {
            val outScope = SwitipsRoute.ShopScreen(
                promotion.shopId,
                true
            )
            // The cast throws ClassCastException if the scope's name is not a String; the route
            // uses that name and a fade transition.
            val context = RouteContext(
                scope.name as String,
                RouterTransitionType.Fade
            )
            router.navigateTo(outScope, context)
        }
        is CopyPromocodeStarted -> command {
            // Puts the promocode on the clipboard as plain text with no label. reduce answers the
            // same event by switching to the shop link.
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, promotion.promocode))
        }
        is GotoShopStarted -> command(ClearErrors)
        is PromocodeEvent -> promocodeDelegate.mapCommand(previousState, newState, event)
        else -> null
    }

    /**
     * This is a getter, so the state is rebuilt on each read. The link counts as invalid when it
     * is blank or fails Patterns.WEB_URL. Example: typeActions 4 with a valid link gives the
     * fifth, seventh and eighth flags as true, true, false. typeActions 1 with a valid link gives
     * false, false, true.
     */
    override val initialState: PromotionScreen.ViewState get() {
        val hasNoValidUrl = promotion.activeRef.isBlank()
                || !Patterns.WEB_URL.matcher(promotion.activeRef).matches()
        return PromotionScreen.ViewState(
            null,
            null,
            null,
            null,
            promotion.typeActions == 4,
            null,
            hasNoValidUrl || promotion.typeActions == 4,
            hasNoValidUrl || promotion.typeActions != 4,
            null
        )
    }

    override fun reduce(previousState: PromotionScreen.ViewState, event: ScreenEvent): PromotionScreen.ViewState {
        Timber.d(promotion.toString())
        // The when has no else branch, so it must cover every ScreenEvent subtype, and a new event
        // type needs its own branch here.
        return when (event) {
            is BackStarted -> previousState
            is GotoShopStarted -> {
                Timber.d(promotion.typeActions.toString())
                Timber.d(promotion.toString())
                // In demo mode only an error message is set, and no link or promocode is shown.
                if (preferencesModel.isDemo()) {
                    previousState.copy(
                        error = resourceReader.getString(R.string.demo_mode_disabled)
                    )
                } else {
                    // A blank link produces the error only in the branches that open the link. The
                    // promocode branches keep the previous error.
                    val error = if (promotion.activeRef.isBlank()) {
                        resourceReader.getString(R.string.unknown_error)
                    } else {
                        null
                    }
                    // the action type decides whether the shop link is opened or the promocode is shown
                    when {
                        // For type 0 the promocode decides the outcome: a blank code opens
                        // activeRef, and any other code is shown instead of navigating.
                        promotion.typeActions == 0 -> if (promotion.promocode.isBlank()) {
                            previousState.copy(
                                gotoUrl = promotion.activeRef,
                                error = error
                            )
                        } else {
                            previousState.copy(
                                gotoUrl = null,
                                promocode = promotion.promocode
                            )
                        }
                        // Types 1 and 4 always open the link. Types 2 and 3 always show the
                        // promocode. Any other type ends in the generic error.
                        listOf(1, 4).contains(promotion.typeActions) -> previousState.copy(
                            gotoUrl = promotion.activeRef,
                            error = error
                        )
                        listOf(2, 3).contains(promotion.typeActions) -> previousState.copy(
                            gotoUrl = null,
                            promocode = promotion.promocode
                        )
                        else -> {
                            Timber.d("Error!!!")
                            previousState.copy(
                                error = resourceReader.getString(R.string.unknown_error)
                            )
                        }
                    }
                }
            }
            is GotoShopRendered -> previousState.copy(
                gotoUrl = null
            )
            is ClearErrors -> previousState.copy(
                error = null
            )
            is CopyPromocodeStarted -> {
                // After a copy the screen drops the promocode and opens the shop link, with an
                // error only when the link is blank.
                previousState.copy(
                    gotoUrl = promotion.activeRef,
                    promocode = null,
                    error = if (promotion.activeRef.isBlank()) {
                        resourceReader.getString(R.string.unknown_error)
                    } else {
                        null
                    }
                )
            }
            is CancelCopyPromocodeStarted -> previousState.copy(
                promocode = null
            )
            is PromocodeEvent -> promocodeDelegate.reduce(previousState, event)
            is ShopResult -> {
                // Stores the shop loaded by getShop. Refresh-state changes and shop clicks leave
                // the state unchanged, because their effects happen elsewhere.
                previousState.copy(
                    shop = event.shop
                )
            }
            is ShopUpdateStateChange,
            is ShopStarted -> previousState
        }
    }

    /**
     * Each view stream maps to one event type, and model errors are turned into UI messages before
     * they reach the state.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        val promocodeIntents: List<Observable<out ScreenEvent>> = listOf(
            intent(PromotionScreen.View::textPromocodeClicks).map(::CopyTextPromocodeStarted),
            intent(PromotionScreen.View::dismissCopyTextPromocodeClicks).map { DismissCopyTextPromocodeStarted() },
            intent(PromotionScreen.View::getPromocodeClicks).map { GetPromocode },
            intent { promocodeModel.loadPromocodesState() }.map { state ->
                LoadPromocodeState(
                    LceStateGeneric(
                        isLoading = state.isLoading,
                        content = state.content,
                        error = state.error?.errorToUiMessage(resourceReader)
                    )
                )
            },
            intent { promocodeModel.imagePromocode() }.map { ShowImagePromocode(it.promocode, it.promocodeText) },
            intent { promocodeModel.textPromocode() }.map { ShowTextPromocode(it.promocode) }
        )
        val intents: List<Observable<out ScreenEvent>> = listOf(
            intent(PromotionScreen.View::backClicks).map { BackStarted() },
            intent(PromotionScreen.View::shopLayoutClicks).map { ShopStarted() },
            intent(PromotionScreen.View::gotoShopClicks).map { GotoShopStarted() },
            intent(PromotionScreen.View::gotoShopRendered).map { GotoShopRendered() },
            intent(PromotionScreen.View::promocodeClicks).map(::CopyPromocodeStarted),
            intent(PromotionScreen.View::cancelCopyPromocodeClicks).map { CancelCopyPromocodeStarted() },
            intent { shopModel.updateShopState() }.map { state ->
                ShopUpdateStateChange(
                    LceStateGeneric(
                        isLoading = state.isLoading,
                        content = state.content,
                        error = state.error?.errorToUiMessage(resourceReader)
                    )
                )
            },
            intent { shopModel.getShop(promotion.shopId) }.map(::ShopResult)
        )
        // The screen intents come before the promocode intents in the combined list.
        return intents + promocodeIntents
    }

    override fun onFirstAttach() {
        // Starts a shop refresh once. Its progress arrives through updateShopState, and the shop
        // itself arrives through getShop.
        shopModel.updateShop(promotion.shopId)
    }
}
