/*
 * Helpers for the QR scanner: one turns any Throwable into a QrCodeSendError through the
 * registry's server-error mapping, and one writes log lines only in debug builds.
 */
package ru.ralvodex.switips.ui.qrcodescan

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.registery.purchase.error.toRegisterSendServerError
import timber.log.Timber

fun Throwable.toSendQrError(
    resourceReader: ResourceReader,
    translateModel: TranslateModel
): QrCodeSendError {
    // The resource reader and translation model go into building the RegisterSendServerError,
    // which fromServerError then turns into the scanner's own error type.
    val registerSendServerError: RegisterSendServerError = this.
        toRegisterSendServerError(resourceReader, translateModel)
    return QrCodeSendError.fromServerError(registerSendServerError)
}

/**
 * Logs the message only in debug builds of the scanner.
 */
internal inline fun debugLog(message: () -> String) {
    // The function is inline and takes a lambda, so the message string is built only when IS_DEBUG
    // is true.
    if (BuildConfig.IS_DEBUG) Timber.d(message())
}
