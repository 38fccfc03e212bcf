package ru.ralvodex.switips.ui.qrcodescan

import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.registery.purchase.error.toRegisterSendServerError

/**
 * Reuses the purchase-registration server error mapping for any throwable.
 */
fun Throwable.toSendQrError(
    resourceReader: ResourceReader,
    translateModel: TranslateModel
): QrCodeSendError {
    val registerSendServerError: RegisterSendServerError = this.
        toRegisterSendServerError(resourceReader, translateModel)
    // Copies field by field; a field added to RegisterSendServerError is dropped unless passed
    // here.
    return QrCodeSendError(registerSendServerError.errorCode, registerSendServerError.title, registerSendServerError.message, registerSendServerError.hint, registerSendServerError.buttonText, registerSendServerError.secondButtonText, registerSendServerError.iconRes, registerSendServerError.showSupport)
}
