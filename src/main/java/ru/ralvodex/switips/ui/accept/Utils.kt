/*
 * Turns a Throwable into a ManualRegisterError by first mapping it to a RegisterSendServerError.
 * An error keyed "partnerNotFound" is rebuilt with invalid-QR-code strings before wrapping. The
 * two one-line extensions at the end pass only the ResourceReader to a toSendQrError overload.
 */
package ru.ralvodex.switips.ui.accept

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.keysEqualIgnoreCase
import ru.ralvodex.base.ui.core.util.toSendQrError
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.registery.purchase.error.R
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.registery.purchase.error.toRegisterSendServerError

fun Throwable.toSendQrError(
    resourceReader: ResourceReader,
    translateModel: TranslateModel
): ManualRegisterError {
    val error = toRegisterSendServerError(resourceReader, translateModel)
    return when {
        // The key is compared ignoring case, so "PARTNERNOTFOUND" also takes this branch.
        keysEqualIgnoreCase(error.key, "partnerNotFound") -> {
            // Keeps the title, message and code from the mapped error. It swaps in the repeat and
            // report string resources, sets both boolean arguments to true and uses the key
            // "SENDQRCODEINVALID".
            val updateError = RegisterSendServerError(
                error.title,
                error.message,
                R.string.qr_core_error_send_qr_code_invalid_repeat,
                R.string.qr_core_error_send_qr_code_invalid_report,
                true,
                true,
                error.code,
                "sendQRCodeInvalid".toUpperCase()
            )
            ManualRegisterError.fromRegisterError(updateError)
        }
        else -> ManualRegisterError.fromRegisterError(error)
    }
}

fun Throwable.toManualRegisterError(resourceReader: ResourceReader) = toSendQrError(resourceReader)

fun NetworkError.ServerError.toConfirmQrError(resourceReader: ResourceReader) = toSendQrError(resourceReader)
