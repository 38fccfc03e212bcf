/*
 * Turns a server error into a RegisterSendServerError, which carries a dialog title, a body,
 * button string resource ids and visibility flags, and turns a card order status into a localized
 * string. Both mappings keep no state and read only their arguments. The error mapping compares
 * the incoming code case-insensitively against a fixed list of codes and falls back to a generic
 * dialog for any other code. The status mapping reads its texts through the Context it is given.
 * The object also holds one nullable, volatile scheduler function as shared mutable state, which
 * nothing in this object reads or writes.
 */
package io.fabric.sdk.android.services.common

import android.content.Context
import io.reactivex.Scheduler
import io.reactivex.functions.Function
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.cards.CardOrder
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.util.AndroidResourceReader
import ru.ralvodex.switips.registery.purchase.error.R as PurchaseErrorR
import ru.ralvodex.switips.ui.cards.R as CardsR

// Maps server registration errors and card order statuses to their user-facing texts.
object ExecutorUtils {

    @JvmStatic
    fun toRegisterSendServerError(serverError: NetworkError.ServerError, resourceReader: ResourceReader): RegisterSendServerError =
        when {
            // Shows both the repeat and the report buttons. backendDtoErrorCode is upper-cased, so
            // "sendQRCodeInvalid" is stored as "SENDQRCODEINVALID".
            serverError.errorCode().toLowerCase() == ("sendQRCodeInvalid").toLowerCase() -> {
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_send_qr_code_invalid_repeat,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_send_qr_code_invalid_report,
                    isShowPositiveButton = true,
                    isShowNegativeButton = true,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: formatQRCodeInvalid
            serverError.errorCode().toLowerCase() == ("formatQRCodeInvalid").toLowerCase() -> {
                // Uses the same button texts and flags as sendQRCodeInvalid, so these two codes
                // differ only in the server-supplied title, message and code.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_send_qr_code_invalid_repeat,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_send_qr_code_invalid_report,
                    isShowPositiveButton = true,
                    isShowNegativeButton = true,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: partnerNotFound
            serverError.errorCode().toLowerCase() == ("partnerNotFound").toLowerCase() -> {
                // Sets no negative text and hides the positive button. backendDtoErrorCode is the
                // fixed mixed-case literal rather than the upper-cased incoming code, so
                // "PARTNERNOTFOUND" from the server is stored as "partnerNotFound".
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_partner_not_found_confirmation_ok,
                    isShowPositiveButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = "partnerNotFound"
                )
            }
            // Код ошибки: qrTimeLimit
            serverError.errorCode().toLowerCase() == ("qrTimeLimit").toLowerCase() -> {
                // Only a positive repeat button is set and shown; the negative text is left at the
                // constructor's default.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_send_time_limit_repeat,
                    isShowPositiveButton = true,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: qrManualInputRestricted
            serverError.errorCode().toLowerCase() == ("qrManualInputRestricted").toLowerCase() -> {
                // Both button texts are supplied, but both visibility flags are false, so neither
                // button is shown.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_send_manual_input_restricted_scan_repeat,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_send_manual_input_restricted_cansel,
                    isShowPositiveButton = false,
                    isShowNegativeButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: qrCodeExists
            serverError.errorCode().toLowerCase() == ("qrCodeExists").toLowerCase() -> {
                // Shows both the repeat and the report buttons, the same layout as the QR format
                // errors above.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_qr_code_exists_repeat,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_qr_code_exists_report,
                    isShowPositiveButton = true,
                    isShowNegativeButton = true,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: qrCodeNotActual
            serverError.errorCode().toLowerCase() == ("qrCodeNotActual").toLowerCase() -> {
                // The cancel text is set, but only the positive repeat button is flagged as
                // visible.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_qr_code_not_actual_repeat,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_qr_code_not_actual_cancel,
                    isShowPositiveButton = true,
                    isShowNegativeButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: partnerNeedConfirmQR
            serverError.errorCode().toLowerCase() == ("partnerNeedConfirmQR").toLowerCase() -> {
                // This is the only branch that takes its title from a local string resource
                // instead of serverError.title(), and the only one that uses resourceReader. The
                // cast throws ClassCastException if any other ResourceReader implementation is
                // passed, so callers must supply an AndroidResourceReader whenever this code can
                // arrive.
                RegisterSendServerError(
                    errorMessage = (resourceReader as AndroidResourceReader).getString(PurchaseErrorR.string.qr_core_error_qr_partner_need_confirm_qr_title),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_qr_partner_need_confirm_qr,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_qr_partner_need_confirm_qr_cancel,
                    isShowPositiveButton = false,
                    isShowNegativeButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: terminalNotFound
            serverError.errorCode().toLowerCase() == ("terminalNotFound").toLowerCase() -> {
                // Carries a single ok text with the button hidden, and no negative text.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_terminal_not_found_ok,
                    isShowPositiveButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: sendBackendError
            serverError.errorCode().toLowerCase() == ("sendBackendError").toLowerCase() -> {
                // Same shape as terminalNotFound: one ok text, hidden, with the title and message
                // taken from the server.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_send_backend_error_ok,
                    isShowPositiveButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: qrCodeError
            serverError.errorCode().toLowerCase() == ("qrCodeError").toLowerCase() -> {
                // Shows both the repeat and the report buttons.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_qr_code_error_repeat,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_qr_code_error_report,
                    isShowPositiveButton = true,
                    isShowNegativeButton = true,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: InternalServerError
            serverError.errorCode().toLowerCase() == ("InternalServerError").toLowerCase() -> {
                // Matches the code "InternalServerError" case-insensitively and shows both the
                // repeat and the report buttons.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_internal_server_error_repeat,
                    negativeButtonText = PurchaseErrorR.string.qr_core_error_internal_server_error_report,
                    isShowPositiveButton = true,
                    isShowNegativeButton = true,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: qrManualInputRequireImage
            serverError.errorCode().toLowerCase() == ("qrManualInputRequireImage").toLowerCase() -> {
                // Only a repeat button is set and shown.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_qr_manual_input_require_image_repeat,
                    isShowPositiveButton = true,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            // Код ошибки: manualQrRequireImage
            serverError.errorCode().toLowerCase() == ("manualQrRequireImage").toLowerCase() -> {
                // Builds the same fields as the fallback below, with the generic ok text hidden.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_unknown_ok,
                    isShowPositiveButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
            else -> {
                // Fallback for any code not listed above, including an empty one. The upper-cased
                // code is still recorded, so the unmatched value is kept in backendDtoErrorCode.
                RegisterSendServerError(
                    errorMessage = serverError.title(),
                    content = serverError.message(),
                    positiveButtonText = PurchaseErrorR.string.qr_core_error_unknown_ok,
                    isShowPositiveButton = false,
                    serverError = serverError.statusCode(),
                    backendDtoErrorCode = serverError.errorCode().toUpperCase()
                )
            }
        }


    @JvmStatic
    fun asText(status: CardOrder.Status, context: Context): String {
        // The when has no else branch, so its cases must cover every Status for this expression to
        // compile. Known statuses are matched by equality, while UNKNOWN is matched by type so
        // that its value can be read.
        return when (status) {
            CardOrder.Status.NEW -> context.getString(CardsR.string.order_info_status_new)
            CardOrder.Status.IN_PROGRESS -> context.getString(CardsR.string.order_info_status_in_progress)
            CardOrder.Status.DECLINE -> context.getString(CardsR.string.order_info_status_decline)
            CardOrder.Status.FAILED -> context.getString(CardsR.string.order_info_status_failed)
            CardOrder.Status.COMPLETE -> context.getString(CardsR.string.order_info_status_complete)
            is CardOrder.Status.UNKNOWN -> if (status.value.isEmpty()) {
                // An unknown status with an empty raw value takes the text that has no
                // placeholder.
                context.getString(CardsR.string.unknown_status_without_value)
            } else {
                // Passes the raw value as a format argument, so a status value of "ARCHIVED" is
                // inserted into the unknown_status text.
                context.getString(CardsR.string.unknown_status, status.value)
            }
        }
    }

    @JvmField
    @Volatile
    var schedulerHook: Function<Scheduler, Scheduler>? = null
}
