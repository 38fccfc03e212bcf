/*
 * Declares the contract of the manual purchase register screen. View exposes one input stream per
 * user action, which the presenter's createIntents maps to events. ViewState is the single
 * immutable snapshot that reduce produces, ViewRenderer splits rendering into one call per field
 * or signal, and ValidationError lists the codes that local validation can report.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import io.reactivex.Observable
import java.io.File
import org.threeten.bp.ZonedDateTime
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchaseRegisterResult

/**
 * Describes the presentation layer for [ManualPurchaseRegisterScreen]
 */
interface ManualPurchaseRegisterScreen {


    /**
     * registerDataChanged starts local validation and registerPurchaseClicked starts registration
     * with the emitted purchase. nextClicked is not among the streams wired in createIntents.
     */
    interface View : MviView<ViewState> {

        fun reportResultDismissed(): Observable<Boolean>
        fun scanQrClicked(): Observable<Unit>
        fun backClicked(): Observable<Unit>
        fun whereDataClicked(): Observable<Unit>
        fun numberChanged(): Observable<String>
        fun dateTimeChanged(): Observable<ZonedDateTime>
        fun sumChanged(): Observable<String>
        fun sampleCheckClicked(): Observable<Unit>
        fun manualCheckClicked(): Observable<Unit>
        fun alertConfirmed(): Observable<Unit>
        fun pictureGetIntent(): Observable<File>
        fun addPhotoClicked(): Observable<Unit>
        fun nextClicked(): Observable<Unit>
        fun reportClicked(): Observable<Unit>
        fun bottomSheetHidden(): Observable<Unit>
        fun removePictureClicked(): Observable<Unit>
        fun retryClicked(): Observable<Unit>
        /**
         * Each emitted text is sent as a QR_ERROR report through the presenter's report model, and
         * its progress comes back as QrReportStateChange.
         */
        fun reportSent(): Observable<String>
        fun changePurchaseCountryStarted(): Observable<Unit>
        fun registerPurchaseClicked(): Observable<UiPurchase>
        fun registerDataChanged(): Observable<RegisterData>
    }

    /**
     * Nullable Unit fields act as signals, where non-null means present; showScanQr, for example,
     * becomes Unit after NextClicked.
     */
    data class ViewState(
        val showBottomMenu: Boolean,
        val picture: File?,
        val showScanQr: Unit?,
        val manualRegisterState: LceStateGeneric<Unit, ManualRegisterError>?,
        val purchaseRegisterResult: UiPurchaseRegisterResult?,

        val nextEnabled: Boolean,
        val dateTime: ZonedDateTime?,
        val number: String,
        val sum: String,
        val localValidationError: Set<ValidationError>,
        val isManual: Boolean?,
        val isSampleCheckAlert: Boolean?,
        val clear: Unit?,

        val qrReportState: LceStateGeneric<Unit, String>?,
        val qrCode: String?,
        val purchaseForReport: UiPurchase?
    )

    interface ViewRenderer {
        fun renderBottomMenu(showBottomMenu: Boolean)
        fun renderScanQrVisible(scanVisible: Unit?)
        fun renderSampleCheckAlert(visible: Boolean?)
        fun renderOpenQrScan(openQrScan: Boolean?)
        fun renderNextEnabled(enabled: Boolean)

        fun renderPurchaseRegisterResult(result: UiPurchaseRegisterResult?)
        fun renderManualRegisterState(manualRegisterState: LceStateGeneric<Unit, ManualRegisterError>?)

        /**
         * Receives the whole error set, which is empty after validation has passed.
         */
        fun renderValidationErrors(errors: Set<ValidationError>)
        fun renderDateTime(dateTime: ZonedDateTime?)

        fun renderPicture(picture: File?)
        fun renderRegisterPurchase(register: Unit?)

        fun renderReportState(report: LceStateGeneric<Unit, String>?)
    }

    /**
     * Each constant matches one check in the presenter's ValidateData branch, and several can be
     * reported at once.
     */
    enum class ValidationError {
        InvalidDate, InvalidSum, InvalidNumber, InvalidPhotos,
    }
}
