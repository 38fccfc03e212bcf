/*
 * Drives the photo step of manual purchase registration. View intents and purchase model streams
 * become screen events. `reduce` turns each event into a new ViewState, and `createEffect` handles
 * registration and navigation. A picked picture hides the bottom menu and starts `manualRegister`
 * on the stored purchase with that image attached. Results from the model's relay and state stream
 * then replace this screen with the consideration, QR-not-actual or no-consideration screen.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.core.util.toBalanceManualRegisterError
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.ui.balance.purchase.register.manual.photo.PutPhotoScreen.View
import ru.ralvodex.switips.ui.balance.purchase.register.manual.photo.PutPhotoScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope
import javax.inject.Inject

class PutPhotoPresenter @Inject constructor(
    val purchaseModel: PurchaseModel,
    scope: Scope,
    val router: Router<SwitipsRoute, RouteContext>,
    val resourceReader: ResourceReader,
    schedulers: AppSchedulers
) : BaseMviPresenter<View, ViewState, ScreenEvent>(schedulers) {

    /**
     * Must be assigned before a picture arrives or before any result that routes, because those
     * effects read it; an unassigned value throws on access.
     */
    lateinit var purchase: Purchase

    override val initialState: ViewState
        get() = ViewState(
            showBottomMenu = false,
            picture = null,
            manualRegisterState = null)

    /**
     * Five streams are merged into one event flow: three come from the view, and two come from the
     * purchase model's result relay and its loading/content/error state.
     */
    override fun getIntents(): List<Observable<out ScreenEvent>> =
        listOf(
            intent(PutPhotoScreen.View::backIntent)
                .map { BackStarted },
            intent(PutPhotoScreen.View::addPhotoIntent)
                .map { AddPhotoStarted },
            intent(PutPhotoScreen.View::pictureGetIntent)
                .map { PictureGet(it) },
            intent { purchaseModel.manualRegisterRelay }
                .map { ManualRegisterResultChange(it) },
            intent { purchaseModel.observeManualRegisterState() }
                // the raw error is turned into a manual register error for display
                .map {
                    // Loading and content pass through unchanged, and a null error stays null.
                    LceStateGeneric(
                        isLoading = it.isLoading,
                        content = it.content,
                        error = it.error?.toBalanceManualRegisterError(resourceReader))
                }
                .map { PurchaseRegisterStateChange(it) }
        )

    /**
     * BackStarted and ManualRegisterResultChange leave the state unchanged and act only through
     * `createEffect`.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState = with(previousState.copy()) {
        when (event) {
            is BackStarted -> this
            is AddPhotoStarted -> copy(showBottomMenu = true)
            is PictureGet -> copy(
                picture = event.photo,
                showBottomMenu = false)
            is ManualRegisterResultChange -> this
            is PurchaseRegisterStateChange -> copy(manualRegisterState = event.state)
        }
    }

    /**
     * The return value is the deferred action for the event, or null when the event needs none.
     */
    override fun createEffect(
        previousState: ViewState,
        newState: ViewState,
        event: ScreenEvent
    ): (() -> Unit)? = when (event) {
        is BackStarted -> router.back()
        is AddPhotoStarted -> null
        is PictureGet -> {
            {
                // The stored purchase is replaced by a copy carrying the new image. Later routes
                // that pass `purchase` then include the picture.
                purchase = purchase.copy(image = newState.picture)
                purchaseModel.manualRegister(purchase)
            }
        }
        is ManualRegisterResultChange -> when (event.result) {
            is PurchaseRegisterResult.Success -> router.pushReplacement(SwitipsRoute.ConsiderationScreen)
            is PurchaseRegisterResult.QrCodeNotActual ->
                router.pushReplacement(
                    SwitipsRoute.QrCodeNotActualScreen(
                        event.result.error.message,
                        event.result.error.msgTitle,
                        purchase
                    )
                )
            else -> null
        }
        is PurchaseRegisterStateChange ->
            when {
                // Only the error case routes here, passing the mapped message and title with the
                // purchase. Loading or content states produce no effect.
                event.state.isError ->
                    router.pushReplacement(
                        SwitipsRoute.NoConsiderationScreen(
                            event.state.requireError().message,
                            event.state.requireError().title,
                            purchase
                        )
                    )
                else -> null
            }
    }
}
