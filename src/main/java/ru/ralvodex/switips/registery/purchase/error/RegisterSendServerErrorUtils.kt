/*
 * Turns errors from sending a purchase registration into RegisterSendServerError values: a dialog
 * title and message, button string resources, flags saying whether the positive button repeats and
 * the negative one reports, and a code and key. toRegisterSendServerError switches on the kind of
 * throwable. Server errors go to serverErrorToRegisterSendServerError, which picks buttons by the
 * server key. Connectivity errors get a local title and a translated message. Composites recurse
 * into their first inner error. Anything else gets the internal-server-error dialog.
 */
package ru.ralvodex.switips.registery.purchase.error

import io.reactivex.exceptions.CompositeException
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.preferences.TranslateModel
import ru.ralvodex.switips.ui.core.mappers.error.toUiErrorMessageOrDefault

/**
 * The result is never null, because every path either builds a value or reaches the fallback
 * below. translateModel is used only for the connectivity message, while resourceReader turns
 * resource ids into text.
 */
fun Throwable.toRegisterSendServerError(
  resourceReader: ResourceReader,
    translateModel: TranslateModel
): RegisterSendServerError {
  // The inner when is an expression with no else, so its two branches must cover every
  // NetworkError subtype for this to compile. Only the outer else yields null, which sends control
  // to the fallback.
  val result = when (this) {
    is NetworkError -> when (this) {
      is NetworkError.ServerError -> serverErrorToRegisterSendServerError(resourceReader)
      is NetworkError.ConnectivityError -> RegisterSendServerError(
        title = resourceReader.getString(R.string.qr_core_error_unknown_title),
        message = toUiErrorMessageOrDefault(resourceReader, translateModel),
        positiveRes = R.string.qr_core_error_unknown_ok,
        code = -1,
        key = "null"
      )
    }
    is CompositeException -> {
      // Only the first wrapped exception decides the dialog, and any later ones are ignored. A
      // nested composite recurses again. Because the recursion always returns a value, a composite
      // never reaches the fallback at this level.
      this.exceptions[0].toRegisterSendServerError(resourceReader,translateModel)
    }
    else -> null
  }

  // Reached for any throwable that is neither a network error nor a composite. code -1 and
  // key "null" mark that no server code exists.
  return result ?: RegisterSendServerError(
    title = resourceReader.getString(R.string.qr_core_error_unknown_title),
    message = resourceReader.getString(R.string.qr_core_error_internal_server_error_message),
    positiveRes = R.string.qr_core_error_internal_server_error_repeat,
    negativeRes = R.string.qr_core_error_internal_server_error_report,
    isPositiveForRepeat = true,
    isNegativeForReport = true,
    code = -1,
    key = "null"
  )
}

/**
 * Matching ignores case because both sides are lowercased, so "QRCODEEXISTS" hits the qrCodeExists
 * branch. Each branch keeps the server's title, message and code. Unmatched codes get one OK
 * button and no repeat.
 */
fun NetworkError.ServerError.serverErrorToRegisterSendServerError(resourceReader: ResourceReader): RegisterSendServerError {
  // Branches are tried top to bottom and the first equal string wins. For example, key
  // "InternalServerError" becomes "internalservererror" and matches its branch, and the stored key
  // becomes "INTERNALSERVERERROR".
  return when (key.toLowerCase()) {
    "sendQRCodeInvalid".toLowerCase() -> {
      // Two buttons are shown: the positive one repeats the send and the negative one reports.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_send_qr_code_invalid_repeat,
        negativeRes = R.string.qr_core_error_send_qr_code_invalid_report,
        isPositiveForRepeat = true,
        isNegativeForReport = true,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "formatQRCodeInvalid".toLowerCase() -> {
      // This uses the same button resources and flags as sendQRCodeInvalid, so the two keys give
      // the same dialog apart from the stored key.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_send_qr_code_invalid_repeat,
        negativeRes = R.string.qr_core_error_send_qr_code_invalid_report,
        isPositiveForRepeat = true,
        isNegativeForReport = true,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "partnerNotFound".toLowerCase() -> {
      // key is the literal camel-case name here, unlike the upper-cased code that every
      // other branch stores.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_partner_not_found_confirmation_ok,
        isPositiveForRepeat = false,
        code = this.code,
        key = "partnerNotFound"
      )
    }
    "qrTimeLimit".toLowerCase() -> {
      // Only a positive button is set, and it repeats the send.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_send_time_limit_repeat,
        isPositiveForRepeat = true,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "qrManualInputRestricted".toLowerCase() -> {
      // Both buttons are set, but neither flag is on, so neither button repeats nor reports.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_send_manual_input_restricted_scan_not,
        negativeRes = R.string.qr_core_error_send_manual_input_restricted_cancel,
        isPositiveForRepeat = false,
        isNegativeForReport = false,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "qrCodeExists".toLowerCase() -> {
      // Repeat and report buttons are used, as in the QR-invalid branches but with their own
      // strings.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_qr_code_exists_repeat,
        negativeRes = R.string.qr_core_error_qr_code_exists_report,
        isPositiveForRepeat = true,
        isNegativeForReport = true,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "qrCodeNotActual".toLowerCase() -> {
      // The positive button repeats, while the negative button only cancels because its report
      // flag is false.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_qr_code_not_actual_repeat,
        negativeRes = R.string.qr_core_error_qr_code_not_actual_cancel,
        isPositiveForRepeat = true,
        isNegativeForReport = false,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "partnerNeedConfirmQR".toLowerCase() -> {
      // This is the only branch that replaces the server's title with a local string. The message
      // still comes from the server.
      RegisterSendServerError(
        title = resourceReader.getString(R.string.qr_core_error_qr_partner_need_confirm_qr_title),
        message = msgUser,
        positiveRes = R.string.qr_core_error_qr_partner_need_confirm_qr,
        negativeRes = R.string.qr_core_error_qr_partner_need_confirm_qr_cancel,
        isPositiveForRepeat = false,
        isNegativeForReport = false,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "terminalNotFound".toLowerCase() -> {
      // A single OK button is shown with no repeat, the same shape as the sendBackendError branch.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_terminal_not_found_ok,
        isPositiveForRepeat = false,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "sendBackendError".toLowerCase() -> {
      // A single button is shown that does not repeat.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_send_backend_error_ok,
        isPositiveForRepeat = false,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "qrCodeError".toLowerCase() -> {
      // Repeat and report buttons are used with this key's own strings.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_qr_code_error_repeat,
        negativeRes = R.string.qr_core_error_qr_code_error_report,
        isPositiveForRepeat = true,
        isNegativeForReport = true,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "InternalServerError".toLowerCase() -> {
      // These are the same button resources and flags as the fallback in
      // toRegisterSendServerError, but this branch keeps the server's title and message.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_internal_server_error_repeat,
        negativeRes = R.string.qr_core_error_internal_server_error_report,
        isPositiveForRepeat = true,
        isNegativeForReport = true,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "qrManualInputRequireImage".toLowerCase() -> {
      // A single button is shown, and it repeats the send.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_qr_manual_input_require_image_repeat,
        isPositiveForRepeat = true,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    "manualQrRequireImage".toLowerCase() -> {
      // The output has the same fields as the else branch below, with the matched code stored
      // upper-cased.
      RegisterSendServerError(
        msgTitle,
        msgUser,
        positiveRes = R.string.qr_core_error_unknown_ok,
        isPositiveForRepeat = false,
        code = this.code,
        key = key.toUpperCase()
      )
    }
    else -> RegisterSendServerError(
      msgTitle,
      msgUser,
      positiveRes = R.string.qr_core_error_unknown_ok,
      isPositiveForRepeat = false,
      code = this.code,
      key = key.toUpperCase()
    )
  }
}
