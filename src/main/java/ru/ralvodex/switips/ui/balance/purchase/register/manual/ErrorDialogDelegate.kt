/*
 * Turns purchase registration errors and QR code sending errors into dialogs. Each dialog callback
 * either publishes an (event id, Unit) pair on the shared relay or starts partner QR scanning
 * through the controller. Subscribers to the relay can tell the actions apart only by the integer
 * ids given to the constructor. The activity is fetched through requireActivity each time a dialog
 * is shown.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import android.app.Activity
import android.content.Context

import com.jakewharton.rxrelay2.PublishRelay

import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchaseRegisterResult
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.entities.QrScanningType

class ErrorDialogDelegate(
    private val controller: ManualPurchaseRegisterController,
    private val requireActivity: () -> Activity,
    private val eventsRelay: PublishRelay<Pair<Int, Any?>>,
    private val backEventId: Int,
    private val reportEventId: Int,
    private val openQrScanEventId: Int,
    private val registerErrorDismissEventId: Int,
    private val repeatStateEventId: Int
) {

    /**
     * Both dialogs use this callback, which emits the report id with a Unit payload.
     */
    private val reportAction: () -> Unit = {
        eventsRelay.accept(reportEventId to Unit)
    }

    /**
     * Only Error results open a dialog; a null result or any non-error result returns before
     * anything is shown.
     */
    fun showRegisterResultError(result: UiPurchaseRegisterResult?) {
        if (result == null) return
        var doNextAction: () -> Unit = {}
        var dismissAction: () -> Unit = {}

        if (result !is UiPurchaseRegisterResult.Error) return
        // Partner-confirmation and invalid-format errors both launch partner scanning with
        // REQUEST_QR_CODE, manual-input restriction emits the open-scan event, and any other error
        // keeps a no-op next action.
        if (result is UiPurchaseRegisterResult.Error.PartnerNeedConfirmQRError) {
            doNextAction = {
                QrCodeScanActivity.startPartnerScan(
                    controller, ManualPurchaseRegisterController.REQUEST_QR_CODE,
                    QrScanningType.PARTNER_SCANNING
                )
            }
        } else if (result is UiPurchaseRegisterResult.Error.QrManualInputRestrictedError) {
            doNextAction = {
                eventsRelay.accept(openQrScanEventId to Unit)
            }
        } else if (result is UiPurchaseRegisterResult.Error.FormatQRCodeInvalidError) {
            doNextAction = {
                QrCodeScanActivity.startPartnerScan(
                    controller, ManualPurchaseRegisterController.REQUEST_QR_CODE,
                    QrScanningType.PARTNER_SCANNING
                )
            }
        }

        // The callbacks are passed by position: the dismiss-event emitter, then the still-empty
        // dismissAction, then the chosen next action, then report.
        result.error.asDialog(
            requireActivity(),
            {
                eventsRelay.accept(registerErrorDismissEventId to Unit)
            },
            dismissAction,
            doNextAction,
            reportAction
        ).dialog.show()
    }

    /**
     * Unlike the registration error dialog, this one passes callbacks that emit the repeat event
     * and the back event in the second and third positions.
     */
    fun showQrCodeSendError(qrCodeSendError: ManualRegisterError) {
        val context: Context = requireActivity()
        qrCodeSendError.asDialog(
            context,
            {
                eventsRelay.accept(registerErrorDismissEventId to Unit)
            },
            {
                eventsRelay.accept(repeatStateEventId to Unit)
            },
            {
                eventsRelay.accept(backEventId to Unit)
            },
            reportAction
        ).dialog.show()
    }
}
