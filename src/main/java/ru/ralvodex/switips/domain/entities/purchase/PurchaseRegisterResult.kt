/*
 * Lists the outcomes of a purchase registration as one Success object and six error cases, each
 * keeping the server error it came from; only NotFoundError also keeps the Purchase. fromError
 * chooses the error case, and an unmatched error yields null for the caller to handle.
 */
package ru.ralvodex.switips.domain.entities.purchase

import ru.ralvodex.base.ui.core.util.serverErrorCodeEquals
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError

sealed class PurchaseRegisterResult {
    object Success : PurchaseRegisterResult()
    data class NotFoundError(val purchase: Purchase, val error: NetworkError.ServerError) : PurchaseRegisterResult()
    data class PartnerNeedConfirmQR(val error: NetworkError.ServerError) : PurchaseRegisterResult()
    data class QrManualInputRestricted(val error: NetworkError.ServerError) : PurchaseRegisterResult()
    data class FormatQRCodeInvalid(val error: NetworkError.ServerError) : PurchaseRegisterResult()
    data class ManualQrRequireImage(val error: NetworkError.ServerError) : PurchaseRegisterResult()
    data class QrCodeNotActual(val error: NetworkError.ServerError) : PurchaseRegisterResult()

    companion object {
        // Maps a server error to a register result; null when the error is not recognized
        fun fromError(error: NetworkError.ServerError, purchase: Purchase): PurchaseRegisterResult? {
            // The first matching branch wins: an error matching partnerNeedConfirmQR is taken even
            // when error.code is 404, but any other error with code 404 becomes NotFoundError
            // before the later names are tried.
            return when {
                serverErrorCodeEquals(error, "partnerNeedConfirmQR") -> PartnerNeedConfirmQR(error)
                error.code == 404 -> NotFoundError(purchase, error)
                serverErrorCodeEquals(error, "qrManualInputRestricted") -> QrManualInputRestricted(error)
                serverErrorCodeEquals(error, "formatQRCodeInvalid") -> FormatQRCodeInvalid(error)
                serverErrorCodeEquals(error, "manualQrRequireImage") -> ManualQrRequireImage(error)
                serverErrorCodeEquals(error, "qrCodeNotActual") -> QrCodeNotActual(error)
                else -> null
            }
        }
    }
}
