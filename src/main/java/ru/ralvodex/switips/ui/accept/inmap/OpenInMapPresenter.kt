/*
 * Drives a screen where the user picks a partner shop for a purchase and sends it for manual
 * registration, either with a partner, without one, or with a scanned QR code. View clicks and
 * model streams are turned into ScreenEvent values in createIntents. Each event first goes through
 * reduce to produce the new ViewState, and then through commandReducer, which gets that new state
 * and returns an optional side effect. The mutable purchase is shared by these commands: each send
 * path stores its modified copy back, so later retries and the photo route reuse the last version.
 */
package ru.ralvodex.switips.ui.accept.inmap

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.pushReplacement
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.core.util.toManualRegisterError
import ru.ralvodex.base.ui.core.util.toSendQrError
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.accept.AcceptSearchModel
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.ui.accept.scanopener.PurchaseScanOpener
import ru.ralvodex.switips.ui.accept.toConfirmQrError
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import timber.log.Timber
import toothpick.Scope

class OpenInMapPresenter (
    private val scope: Scope,
    appRouter: Router<SwitipsRoute, RouteContext>,
    private val resourceReader: ResourceReader,
    private val acceptSearchModel: AcceptSearchModel,
    private val purchaseScanOpener: PurchaseScanOpener,
    schedulers: AppSchedulers
) : BaseMviPresenter<OpenInMapScreen.View, OpenInMapScreen.ViewState, ScreenEvent>(schedulers) {


    /**
     * Must be assigned before any event whose command reads it fires, or the access throws; the
     * presenter never assigns it from outside this class.
     */
    lateinit var purchase: Purchase

    private val router: Router<SwitipsRoute, RouteContext> = appRouter

    override val initialState: OpenInMapScreen.ViewState
        get() = OpenInMapScreen.ViewState()


    /**
     * Retry clicks map to ManualRegisterErrorDialogDismissed, so one event both clears the error
     * state in reduce and resends the stored purchase in commandReducer.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent(OpenInMapScreen.View::backClicks).map { BackStarted },
        intent(OpenInMapScreen.View::feedbackClicks).map { OpenFeedback },
        intent(OpenInMapScreen.View::noFindPartnerClicks).map { NoFoundPartnerDialog.ShowEvent },
        intent(OpenInMapScreen.View::sendWithoutPartnerClicks).map { StartSendWithoutPartner },
        intent(OpenInMapScreen.View::registerErrorDialogDismissed).map { RegisterErrorDialogDismissed },
        intent(OpenInMapScreen.View::retryClicks).map { ManualRegisterErrorDialogDismissed },

        intent(OpenInMapScreen.View::shopClicks).map { StartSendWithPartner(it) },

        intent(OpenInMapScreen.View::sendWithPartnerClicks).map { RepeatSendWithPartner },
        intent(OpenInMapScreen.View::scanPartnerIntent).map { StartSendWithQrPartner(it) },

        intent { acceptSearchModel.observeManualRegisterResults() }.map(::ManualRegisterResultChange),
        intent { acceptSearchModel.manualRegisterState() }.map { lceState ->
            val error = lceState.error
            // A null error stays null, so loading and content states pass through without an
            // error.
            val mappedError =
                error?.toSendQrError(resourceReader)
            return@map PurchaseRegisterStateChange(
                LceStateGeneric(
                    isLoading = lceState.isLoading,
                    content = lceState.content,
                    error = mappedError
                )
            )
        }
    )

    /**
     * Runs after reduce, so newState already holds changes from this event; for example
     * StartSendWithPartner reads newState.shop, which reduce has just set to event.shopItem.
     */
    override fun commandReducer(
        previousState: OpenInMapScreen.ViewState,
        newState: OpenInMapScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? = when (event) {
        is BackStarted -> command(router.back())
        is OpenFeedback -> command(
            router.pushReplacement(
                SwitipsRoute.FeedbackScreen(FeedbackType.OTHER)
            )
        )
        is NoFoundPartnerDialog.ShowEvent -> command(NoFoundPartnerDialog.ClearEvent)
        is ManualRegisterErrorDialogDismissed -> command { acceptSearchModel.registerManually(purchase) }
        is RepeatSendWithPartner -> command { acceptSearchModel.registerManually(purchase) }
        is StartSendWithoutPartner -> command {
            // Marking the purchase manual is kept in the stored field, so a later
            // RepeatSendWithPartner resends it as manual.
            purchase = purchase.copy(manual = true)
            acceptSearchModel.registerManually(purchase)
        }
        is StartSendWithPartner -> command {
            val shopItem = newState.shop
            // A click with no shop item falls back to the same manual send as
            // StartSendWithoutPartner.
            if (shopItem != null) {
                val shop = shopItem.shop
                purchase = purchase.copy(partner = shop.partnerId, shopId = shop.id, manual = false)
                acceptSearchModel.registerManually(purchase)
            } else {
                purchase = purchase.copy(manual = true)
                acceptSearchModel.registerManually(purchase)
            }
        }
        is StartSendWithQrPartner -> command {
            val qr = event.qrCode
            // The manual flag is left as it was, and partner and shopId become null when no shop
            // has been chosen.
            purchase = purchase.copy(
                partner = newState.shop?.shop?.partnerId,
                shopId = newState.shop?.shop?.id,
                qr = qr
            )
            acceptSearchModel.registerManually(purchase)
        }
        is ManualRegisterResultChange -> {
            // PartnerNeedConfirmQR only logs here; its visible effect is the error placed in
            // needConfirmQR by reduce.
            when (event.result) {
                is PurchaseRegisterResult.PartnerNeedConfirmQR -> command {
                    Timber.d("Open Qr scanner screen")
                }
                is PurchaseRegisterResult.Success -> command(
                    router.push(SwitipsRoute.ConsiderationScreen)
                )
                is PurchaseRegisterResult.ManualQrRequireImage -> command(
                    router.navigateTo(
                        SwitipsRoute.PutPhotoScreen(purchase),
                        RouteContext(scope.name as String)
                    )
                )
                else -> null
            }
        }
        else -> null
    }

    /**
     * The when has no else branch, so every ScreenEvent subtype needs its own branch here.
     */
    override fun reduce(previousState: OpenInMapScreen.ViewState, event: ScreenEvent): OpenInMapScreen.ViewState = when (event) {
        is BackStarted -> previousState
        is RepeatSendWithPartner -> previousState.copy(needConfirmQR = previousState.needConfirmQR.withError(null))
        is StartOpenLocationScreen -> previousState
        is ManualRegisterResultChange -> {
            val result = event.result
            when (result) {
                is PurchaseRegisterResult.PartnerNeedConfirmQR -> previousState.copy(
                    needConfirmQR = previousState.needConfirmQR.withError(
                        result.error.toConfirmQrError(resourceReader)
                    )
                )
                else -> previousState
            }
        }
        is OpenFeedback -> previousState.copy(sendWithoutPartner = null)
        is StartSendWithPartner -> previousState.copy(shop = event.shopItem)
        is StartSendWithoutPartner -> previousState.copy(sendWithoutPartner = Unit)
        is RegisterErrorDialogDismissed -> previousState.copy(manualRegisterState = null)
        is ManualRegisterErrorDialogDismissed -> previousState.copy(manualRegisterState = null)
        is PurchaseRegisterStateChange -> previousState.copy(manualRegisterState = event.state)
        is NoFoundPartnerDialog.ShowEvent -> previousState.copy(showNoFindPartnerEvent = Unit)
        is NoFoundPartnerDialog.ClearEvent -> previousState.copy(showNoFindPartnerEvent = null)
        is StartSendWithQrPartner -> previousState
    }
}
