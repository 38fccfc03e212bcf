/*
 * Turns a ManualRegisterError into a shown dialog and forwards each dialog callback to a shared
 * PublishRelay. Each event is sent as a pair of one of the integer ids supplied by the
 * constructor's caller and Unit. The receiver tells the events apart only by those ids, so the ids
 * given here must be distinct and known to it. The delegate keeps no state besides the relay, the
 * Activity supplier and the ids.
 */
package ru.ralvodex.switips.ui.accept.search

import android.app.Activity
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxrelay2.PublishRelay
import ru.ralvodex.base.ui.core.util.keysEqualIgnoreCase
import ru.ralvodex.switips.ui.accept.ManualRegisterError

/**
 * The controller parameter is not stored; only the val parameters stay on the instance.
 */
class ErrorDialogFindPartnerDelegate(
        controller: Controller,
        val requireActivity: () -> Activity,
        val eventsRelay: PublishRelay<Pair<Int, Any?>>,
        val backEventId: Int,
        val reportEventId: Int,
        val openQrScanScreenEventId: Int,
        val registerErrorDismissEventId: Int,
        val repeatStateEventId: Int
) {

    /**
     * Fetches the Activity on each call, so dialogs attach to whichever Activity the supplier
     * returns at that moment. OK resolves its id through eventIdFor.
     */
    fun showError(qrCodeSendError: ManualRegisterError) {
        val context = requireActivity()
        qrCodeSendError.asDialog(
                context = context,
                onDismiss = {
                    eventsRelay.accept(registerErrorDismissEventId to Unit)
                },
                onRepeat = {
                    eventsRelay.accept(repeatStateEventId to Unit)
                },
                onReport = acceptReportEvent,
                onOk = {
                    eventsRelay.accept(eventIdFor(qrCodeSendError.key) to Unit)
                }
        ).dialog.show()
    }

    /**
     * Being a property, it can be passed straight as onReport. It is assigned during construction,
     * so it is set before showError can run.
     */
    val acceptReportEvent: () -> Unit = {
        eventsRelay.accept(reportEventId to Unit)
    }

    // Restricted manual input leads to the QR scanner, any other error goes back
    fun eventIdFor(errorKey: String) = if (keysEqualIgnoreCase(errorKey, "qrManualInputRestricted")) openQrScanScreenEventId else backEventId

}
