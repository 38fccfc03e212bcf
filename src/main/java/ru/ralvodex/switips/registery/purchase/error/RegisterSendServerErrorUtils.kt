package ru.ralvodex.switips.registery.purchase.error

import io.reactivex.exceptions.CompositeException
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault

/**
 * Turns any throwable into a send-failure dialog model and never returns null. Unknown types get
 * the generic dialog with repeat and report.
 */
fun Throwable.toRegisterSendServerError(
  resourceReader: ResourceReader,
    translateModel: TranslateModel
): RegisterSendServerError {
  // Connectivity errors take their message from the shared UI mapper, while server errors keep the
  // server's own text.
  val result = when (this) {
    is NetworkError -> when (this) {
      is NetworkError.ServerError -> serverErrorToRegisterSendServerError(resourceReader)
      is NetworkError.ConnectivityError -> RegisterSendServerError(
        title = resourceReader.getString(R.string.qr_core_error_unknown_title),
        message = toUiErrorMessageOrDefault(this, resourceReader,translateModel),
        buttonPositive = resourceReader.getString(R.string.qr_core_error_unknown_ok),
        errorCode = -1,
        errorCodeLocal = "null"
      )
    }
    is CompositeException -> {
      // Only the first wrapped exception decides the dialog; the rest are dropped. The recursive
      // call unwraps nested composites.
      this.exceptions[0].toRegisterSendServerError(resourceReader,translateModel)
    }
    else -> null
  }

  // Reached for any throwable that is neither a network error nor a composite. errorCode -1 and
  // errorCodeLocal "null" mark that no server code exists.
  return result ?: RegisterSendServerError(
    title = resourceReader.getString(R.string.qr_core_error_unknown_title),
    message = resourceReader.getString(R.string.qr_core_error_internal_server_error_message),
    buttonPositive = resourceReader.getString(R.string.qr_core_error_internal_server_error_repeat),
    buttonNegative = resourceReader.getString(R.string.qr_core_error_internal_server_error_report),
    canRepeat = true,
    canReport = true,
    errorCode = -1,
    errorCodeLocal = "null"
  )
}

/**
 * Matching ignores case because both sides are lowercased, so "QRCODEEXISTS" hits the qrCodeExists
 * branch. Each branch keeps the server's title, message and status. Unmatched codes get one OK
 * button and no repeat.
 */
fun NetworkError.ServerError.serverErrorToRegisterSendServerError(resourceReader: ResourceReader): RegisterSendServerError {
  return when (code.toLowerCase()) {
    "sendQRCodeInvalid".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_send_qr_code_invalid_repeat),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_send_qr_code_invalid_report),
        canRepeat = true,
        canReport = true,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "formatQRCodeInvalid".toLowerCase() -> {
      // Uses the same buttons and flags as the sendQRCodeInvalid branch.
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_send_qr_code_invalid_repeat),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_send_qr_code_invalid_report),
        canRepeat = true,
        canReport = true,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "partnerNotFound".toLowerCase() -> {
      // errorCodeLocal is the literal camel-case name here, unlike the upper-cased code that every
      // other branch stores.
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_partner_not_found_confirmation_ok),
        canRepeat = false,
        errorCode = status,
        errorCodeLocal = "partnerNotFound"
      )
    }
    "qrTimeLimit".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_send_time_limit_repeat),
        canRepeat = true,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "qrManualInputRestricted".toLowerCase() -> {
      // Neither repeat nor report is offered for this code.
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_send_manual_input_restricted_scan_not),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_send_manual_input_restricted_cancel),
        canRepeat = false,
        canReport = false,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "qrCodeExists".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_qr_code_exists_repeat),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_qr_code_exists_report),
        canRepeat = true,
        canReport = true,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "qrCodeNotActual".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_qr_code_not_actual_repeat),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_qr_code_not_actual_cancel),
        canRepeat = true,
        canReport = false,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "partnerNeedConfirmQR".toLowerCase() -> {
      // This is the only branch that swaps the server title for a local string; the message still
      // comes from the server.
      RegisterSendServerError(
        title = resourceReader.getString(R.string.qr_core_error_qr_partner_need_confirm_qr_title),
        message = message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_qr_partner_need_confirm_qr),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_qr_partner_need_confirm_qr_cancel),
        canRepeat = false,
        canReport = false,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "terminalNotFound".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_terminal_not_found_ok),
        canRepeat = false,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "sendBackendError".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_send_backend_error_ok),
        canRepeat = false,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "qrCodeError".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_qr_code_error_repeat),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_qr_code_error_report),
        canRepeat = true,
        canReport = true,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "InternalServerError".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_internal_server_error_repeat),
        buttonNegative = resourceReader.getString(R.string.qr_core_error_internal_server_error_report),
        canRepeat = true,
        canReport = true,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "qrManualInputRequireImage".toLowerCase() -> {
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_qr_manual_input_require_image_repeat),
        canRepeat = true,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    "manualQrRequireImage".toLowerCase() -> {
      // Gives the same result as the fallback branch below for this code.
      RegisterSendServerError(
        title,
        message,
        buttonPositive = resourceReader.getString(R.string.qr_core_error_unknown_ok),
        canRepeat = false,
        errorCode = status,
        errorCodeLocal = code.toUpperCase()
      )
    }
    else -> RegisterSendServerError(
      title,
      message,
      buttonPositive = resourceReader.getString(R.string.qr_core_error_unknown_ok),
      canRepeat = false,
      errorCode = status,
      errorCodeLocal = code.toUpperCase()
    )
  }
}
