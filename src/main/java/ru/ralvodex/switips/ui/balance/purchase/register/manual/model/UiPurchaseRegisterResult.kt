/*
 * Models the outcome of registering a purchase: a Success that wraps the domain result, or an
 * Error subclass that keeps the ManualRegisterError it was built from.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.model

import ru.ralvodex.switips.domain.entities.purchase.PurchaseRegisterResult
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError

sealed class UiPurchaseRegisterResult {
    data class Success(val result: PurchaseRegisterResult) : UiPurchaseRegisterResult()

    /**
     * Sealed, so callers can match each error kind exhaustively and still read error from the base
     * class.
     */
    sealed class Error(val error: ManualRegisterError) : UiPurchaseRegisterResult() {
        class QrManualInputRestrictedError(registerError: ManualRegisterError) : Error(registerError)
        class NotFoundErrorError(registerError: ManualRegisterError) : Error(registerError)
        class PartnerNeedConfirmQRError(registerError: ManualRegisterError) : Error(registerError)
        class FormatQRCodeInvalidError(registerError: ManualRegisterError) : Error(registerError)
    }
}
