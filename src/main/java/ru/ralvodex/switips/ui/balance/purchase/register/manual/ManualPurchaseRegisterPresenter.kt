/*
 * Drives the manual purchase registration screen as an MVI loop. createIntents turns view streams
 * and purchase-model streams into ScreenEvents, reduce folds each event into a new immutable
 * ViewState, and commandReducer then picks a side-effect thunk from the same event and the new
 * state. When validation passes, the flow re-enters reduce as NextClicked. A purchase emitted by
 * the view enters as RegisterPurchaseStarted, which either starts manual registration or navigates
 * to the accept screen. The registration result returns through purchaseModel.manualRegisterRelay
 * as ManualRegisterResultChange, which is reduced into a UI result and also mapped to a follow-up
 * command. The stored purchaseForReport links registration, the path choice and the feedback
 * report text.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toBalanceManualRegisterError
import ru.ralvodex.base.ui.core.util.toBalanceManualRegisterErrorByCode
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.balance.purchase.PurchaseModel
import ru.ralvodex.switips.domain.balance.report.ReportModel
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.entities.purchase.Purchase
import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchaseRegisterResult
import ru.ralvodex.switips.ui.core.mappers.lceStateToUiModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import timber.log.Timber

import toothpick.Scope

import unnamed.ChangeCountryRouteAction

/**
 * Fixed sentinel at the Unix epoch in zone UTC that ValidateData treats like a missing date.
 * ZonedDateTime equality also compares the zone, so an epoch value built with ZoneOffset.UTC or
 * any other zone does not match and passes validation.
 */
val EMPTY_DATE = ZonedDateTime.of(1970, 1, 1, 0, 0, 0, 0, ZoneId.of("UTC"))

/**
 * Dependencies are public vals, which lets RegisterPurchaseStartedCommand reach purchaseModel
 * through with(presenter).
 */
class ManualPurchaseRegisterPresenter(
    val preferencesModel: AppPreferencesModel,
    val purchaseModel: PurchaseModel,
    val balanceModel: BalanceModel,
    val scope: Scope,
    val router: Router<SwitipsRoute, in RouteContext>,
    private val resourceReader: ResourceReader,
    val reportModel: ReportModel,
    schedulers: AppSchedulers
) : BaseMviPresenter<ManualPurchaseRegisterScreen.View, ManualPurchaseRegisterScreen.ViewState, ScreenEvent>(schedulers) {

    // A fresh state is built on every read: signal fields are null, text fields are empty, there
    // are no validation errors, nextEnabled is true and isManual is false.
    override val initialState: ManualPurchaseRegisterScreen.ViewState get() {
        return ManualPurchaseRegisterScreen.ViewState(
            isSampleCheckAlert = null,
            showScanQr = null,
            isManual = false,
            showBottomMenu = false,
            purchaseForReport = null,
            nextEnabled = true,
            qrCode = null,
            picture = null,
            dateTime = null,
            number = "",
            sum = "",
            localValidationError = emptySet(),
            qrReportState = null,
            manualRegisterState = null,
            purchaseRegisterResult = null,
            clear = null
        )
    }

    override fun attachView(view: ManualPurchaseRegisterScreen.View) {
        super.attachView(view)
        // Manual mode is written to preferences each time a view attaches, after the base class
        // has attached it.
        preferencesModel.setManual(true)
    }

    override fun reduce(
        previousState: ManualPurchaseRegisterScreen.ViewState,
        event: ScreenEvent
    ): ManualPurchaseRegisterScreen.ViewState {
        // Every event starts from the previous state with clear reset to null, so a non-null clear
        // never carries over into the next state.
        var new = previousState.copy(
            clear = null
        )

        // Each branch copies only the fields its event owns; every other field keeps its previous
        // value.
        return when (event) {
            is PictureGet -> new.copy(picture = event.photo)
            is RemovePictureClicked -> new.copy(picture = null)
            is OnDialogDismissed -> new.copy(showBottomMenu = false)
            is DateTimeChanged -> new.copy(dateTime = event.dateTime)
            is NumberChanged -> new.copy(
                number = event.number,
                showScanQr = null
            )
            is SumChanged -> new.copy(sum = event.sum)
            is RegisterPhotoStarted -> new.copy(showBottomMenu = new.picture == null)
            is ScanQrDialogDismissed -> new.copy(showScanQr = null)
            is NextClicked -> new.copy(
                showScanQr = Unit
            )
            is RegisterPurchaseStarted ->
                new.copy(
                    qrCode = event.uipurchase.toPurchase().qr,
                    purchaseForReport = event.uipurchase
                )
            is PurchaseRegisterStateChange -> new.copy(manualRegisterState = event.state)

            is RegisterErrorDialogDismissed -> {
                // Closing the register error dialog drops the loading/error state and any pending
                // scan-QR signal and leaves manual mode, so the next state carries no register
                // error.
                new.copy(
                    manualRegisterState = null,
                    showScanQr = null,
                    isManual = false
                )
            }
            is ManualRegisterResultChange -> {
                // Only four result kinds change state. Any other result, such as NotFoundError,
                // leaves purchaseRegisterResult at its previous value and is acted on only in
                // commandReducer.
                when (event.result) {
                    is PurchaseRegisterResult.Success -> {
                        new.copy(
                            purchaseRegisterResult = UiPurchaseRegisterResult.Success(
                                event.result
                            )
                        )
                    }
                    is PurchaseRegisterResult.PartnerNeedConfirmQR -> {
                        // The three error kinds here and below turn the result's error into the UI
                        // error through toBalanceManualRegisterErrorByCode with the resource
                        // reader.
                        new.copy(
                            purchaseRegisterResult = UiPurchaseRegisterResult.Error.PartnerNeedConfirmQRError(
                                registerError = toBalanceManualRegisterErrorByCode(event.result.error, resourceReader)
                            )
                        )
                    }
                    is PurchaseRegisterResult.QrManualInputRestricted -> {
                        new.copy(
                            purchaseRegisterResult = UiPurchaseRegisterResult.Error.QrManualInputRestrictedError(
                                registerError = toBalanceManualRegisterErrorByCode(event.result.error, resourceReader)
                            )
                        )
                    }
                    is PurchaseRegisterResult.FormatQRCodeInvalid -> new.copy(
                        purchaseRegisterResult = UiPurchaseRegisterResult.Error.FormatQRCodeInvalidError(
                            registerError = toBalanceManualRegisterErrorByCode(event.result.error, resourceReader)
                        )
                    )
                    else -> new
                }
            }

            is ValidateData -> {
                // Validation reads the fields already in state, not the RegisterData carried by
                // the event, and each failing check adds one code. Example: dateTime set, number "
                // ", sum "12" and no picture gives {InvalidNumber, InvalidPhotos}.
                val validationError: MutableSet<ManualPurchaseRegisterScreen.ValidationError> = mutableSetOf()

                // A date equal to EMPTY_DATE counts as missing, the same as null.
                if (new.dateTime == null || new.dateTime == EMPTY_DATE) {
                    validationError += ManualPurchaseRegisterScreen.ValidationError.InvalidDate
                }
                // isBlank also rejects whitespace-only text; neither the number nor the sum is
                // parsed here.
                if (new.number.isBlank()) {
                    validationError += ManualPurchaseRegisterScreen.ValidationError.InvalidNumber
                }
                if (new.sum.isBlank()) {
                    validationError += ManualPurchaseRegisterScreen.ValidationError.InvalidSum
                }
                if (new.picture == null) {
                    validationError += ManualPurchaseRegisterScreen.ValidationError.InvalidPhotos
                }

                // The new set replaces the previous errors, so correcting a field and validating
                // again removes its code. An empty set lets commandReducer emit NextClicked.
                new.copy(localValidationError = validationError)
            }

            is OpenChangePurchaseCountryStarted, is BackStarted -> {
                // These events change no state; their only effect is the route action chosen in
                // commandReducer.
                new
            }

            is OpenScanQrCode -> {
                // Opening the scanner sets isSampleCheckAlert to false; the route action itself is
                // built in commandReducer.
                new.copy(
                    isSampleCheckAlert = false
                )
            }

            is ShowSampleCheck -> {
                // This event is the only one that sets isManual to true. SampleCheckClosed,
                // RegisterErrorDialogDismissed and ClearState set it back to false.
                new.copy(
                    isManual = true
                )
            }

            is SampleCheckClosed -> {
                new.copy(isManual = false)
            }

            is RegisterErrorDialogRepeat -> {
                // Repeat, report-dismiss and report events change no state here and act only
                // through commands; repeat and dismiss loop back through ClearState.
                new
            }

            is ReportDialogDismiss -> {
                new
            }

            is RegisterErrorDialogReport -> {
                new
            }

            is QrReportStateChange -> {
                // Holds the latest send-report progress, already mapped for the UI with the
                // resource reader.
                new.copy(
                    qrReportState = event.state
                )
            }

            is ClearState -> {
                // In the shown code ClearState arrives only as a command after
                // RegisterErrorDialogRepeat or ReportDialogDismiss. It resets the scan-QR signal
                // and manual mode but leaves the entered date, number, sum and picture untouched.
                new.copy(
                    showScanQr = null,
                    isManual = false
                )
            }
        }
    }

    // Runs with both states and the event after reduce, and returns a command thunk, or null when
    // the event needs no side effect.
    override fun commandReducer(
        previousState: ManualPurchaseRegisterScreen.ViewState,
        newState: ManualPurchaseRegisterScreen.ViewState,
        event: ScreenEvent
    ): (() -> Any?)? {
        return when (event) {
            is ValidateData -> {
                // the screen moves on only when the local validation found no errors
                if (newState.localValidationError.isEmpty()) {
                    // Passing validation sends NextClicked back through reduce, which sets
                    // showScanQr to Unit so the view registers the purchase.
                    val validationEvent = command(NextClicked())
                    validationEvent
                } else {
                    null
                }
            }
            is OpenScanQrCode -> {
                // ChangeCountryRouteAction gets 2 with the presenter for scan QR, 1 with the
                // presenter for the change-country event, and 0 with router.back()'s result for
                // back. router.back() is evaluated while commandReducer runs, not later.
                ChangeCountryRouteAction(2, this)
            }
            is OpenChangePurchaseCountryStarted -> ChangeCountryRouteAction(1, this)
            is BackStarted -> ChangeCountryRouteAction(0, router.back())

            is RegisterPurchaseStarted -> {
                val purchaseForReport = newState.purchaseForReport
                purchaseForReport ?: return null
                // A non-empty fn starts registration through the purchase model. An empty fn skips
                // registration and goes straight to the accept screen with the converted purchase;
                // for example, fn "" leads to createCommandFindPartner.
                if(purchaseForReport.fn.isNotEmpty()) {
                    RegisterPurchaseStartedCommand(this, purchaseForReport)
                } else {
                    createCommandFindPartner(purchaseForReport.toPurchase())
                }
            }

            is ManualRegisterResultChange -> {
                // Success and partner-confirmation results get follow-up commands. NotFoundError
                // opens the accept screen with the purchase carried by the result. All other
                // results produce no command.
                when (event.result) {
                    is PurchaseRegisterResult.Success -> CheckConsiderationCommand(this)
                    is PurchaseRegisterResult.PartnerNeedConfirmQR -> OpenConfirmationCommand()
                    is PurchaseRegisterResult.NotFoundError -> createCommandFindPartner(event.result.purchase)
                    else -> null
                }
            }

            is RegisterErrorDialogRepeat -> {
                // Repeat from the error dialog re-enters reduce as ClearState; it does not start
                // registration again.
                command(ClearState)
            }

            is RegisterErrorDialogReport -> {
                // The report text lists the stored purchase's time, summ, fn and fp values, one
                // per line; when no purchase is stored, the text is empty.
                val text = newState.purchaseForReport?.let {
                    """
                    Дата и время осуществления расчета: ${it.time}
                    Сумма счёта: ${it.summ}
                    Заводской номер фискального накопителя: ${it.fn}
                    Порядковый номер фискального документа: ${it.fp}
                    Фискальный признак документа: 1
                  """.trimIndent()
                } ?: ""
                val screen = SwitipsRoute.FeedbackScreen(FeedbackType.QR_ERROR, text)
                // openScreen is called now, but its returned action runs only when the
                // ReportSendCommand is invoked.
                val command = router.openScreen(screen, RouteContext(scope.name as String))

                ReportSendCommand(command)
            }

            is ReportDialogDismiss -> command(ClearState)

            else -> null
        }
    }

    // Each view stream maps to a single event type. The two purchaseModel streams and the
    // report-send stream feed results back through the same event path, so every change to state
    // goes through reduce.
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
            intent(ManualPurchaseRegisterScreen.View::sumChanged).map(::SumChanged),
            intent(ManualPurchaseRegisterScreen.View::numberChanged)
                .map(::NumberChanged),
            intent(ManualPurchaseRegisterScreen.View::dateTimeChanged)
                .map(::DateTimeChanged),
            intent(ManualPurchaseRegisterScreen.View::removePictureClicked)
                .map { RemovePictureClicked() },
            intent(ManualPurchaseRegisterScreen.View::whereDataClicked)
                .map { ShowSampleCheck },
            intent(ManualPurchaseRegisterScreen.View::pictureGetIntent)
                .map(::PictureGet),
            intent(ManualPurchaseRegisterScreen.View::addPhotoClicked)
                .map { RegisterPhotoStarted() },
            intent(ManualPurchaseRegisterScreen.View::bottomSheetHidden)
                .map { OnDialogDismissed() },
            intent(ManualPurchaseRegisterScreen.View::changePurchaseCountryStarted)
                .map { OpenChangePurchaseCountryStarted() },
            intent(ManualPurchaseRegisterScreen.View::backClicked)
                .map { BackStarted() },
            intent(ManualPurchaseRegisterScreen.View::registerDataChanged).map(::ValidateData),
            intent(ManualPurchaseRegisterScreen.View::sampleCheckClicked).map {
                // sampleCheckClicked closes the sample check by setting isManual to false.
                SampleCheckClosed
            },
            intent(ManualPurchaseRegisterScreen.View::scanQrClicked).map{
                // The scan-QR click both updates state and produces a route action in
                // commandReducer.
                OpenScanQrCode
            },
            intent(ManualPurchaseRegisterScreen.View::retryClicked).map {
                // retryClicked hides the scan-QR prompt by clearing showScanQr.
                ScanQrDialogDismissed()
            },
            intent(ManualPurchaseRegisterScreen.View::manualCheckClicked).map {
                // manualCheckClicked is reduced like closing the register error dialog.
                RegisterErrorDialogDismissed()
            },
            intent { purchaseModel.manualRegisterRelay }
                .map(::ManualRegisterResultChange),

            intent { purchaseModel.observeManualRegisterState() }.map { state ->
                PurchaseRegisterStateChange(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.let { toBalanceManualRegisterError(it, resourceReader) }
                    )
                )
            },

            intent(ManualPurchaseRegisterScreen.View::alertConfirmed)
                .map { RegisterErrorDialogRepeat },

            // Every purchase read from the form starts a registration, and the purchase is kept
            // for reporting.
            intent(ManualPurchaseRegisterScreen.View::registerPurchaseClicked).map(::RegisterPurchaseStarted),

            // qr report observables
            intent { view ->
                view.reportSent().flatMap { text ->
                    reportModel.sendReport(text, FeedbackType.QR_ERROR.name)
                }
            }.map { state ->
                QrReportStateChange(state.lceStateToUiModel(resourceReader))
            },

            intent(ManualPurchaseRegisterScreen.View::reportClicked)
                .map { RegisterErrorDialogReport },

            intent(ManualPurchaseRegisterScreen.View::reportResultDismissed)
                .map { ReportDialogDismiss }
        )
    }

    // Logs, then calls router.navigateTo for the accept screen while the command is being built
    // and wraps the result in FindPartnerCommand. It is used for purchases with an empty fn and
    // for NotFoundError results.
    fun createCommandFindPartner(purchase: Purchase) : () -> Any? {
        Timber.d("open ManualPurchaseAcceptScreen")
        return FindPartnerCommand(
        router.navigateTo(
                SwitipsRoute.ManualPurchaseAcceptScreen(purchase),
                RouteContext(scope.name as String)
            )
        )
    }
}
