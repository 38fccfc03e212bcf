/*
 * Carries the title, message, button labels and button roles of a manual purchase-registration
 * error, and turns them into an alert dialog. Both factory methods go through
 * RegisterSendServerError and copy its fields one to one. asDialog maps the two flags onto
 * caller-supplied callbacks. The positive button repeats or confirms, and the negative button
 * appears only when its resource is non-zero.
 */
package ru.ralvodex.switips.ui.accept

import android.content.Context
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog

data class ManualRegisterError constructor(
  val title: String,
  val message: String,
  val positiveRes: Int,
  val negativeRes: Int,
  val isPositiveForRepeat: Boolean,
  val isNegativeForReport: Boolean,
  val code: Int,
  val key: String
  // positive repeat -> onRepeat is called on the positive button, otherwise onOk
  // negative report -> onReport is called on the negative button
) {

  companion object {

    /**
     * Sets both flags, so the positive button repeats and the negative button reports. The key is
     * the upper-cased literal "SENDQRCODEINVALID".
     */
    fun ofSendQRCodeInvalid(code: Int, msgTitle: String, msgUser: String): ManualRegisterError =
      fromRegisterError(
        RegisterSendServerError(
          msgTitle,
          msgUser,
          R.string.qr_core_error_send_qr_code_invalid_repeat,
          R.string.qr_core_error_send_qr_code_invalid_report,
          true,
          true,
          code,
          "sendQRCodeInvalid".toUpperCase()
        )
      )

    fun fromRegisterError(registerSendServerError: RegisterSendServerError): ManualRegisterError =
      ManualRegisterError(
        title = registerSendServerError.title,
        message = registerSendServerError.message,
        positiveRes = registerSendServerError.positiveRes,
        negativeRes = registerSendServerError.negativeRes,
        isPositiveForRepeat = registerSendServerError.isPositiveForRepeat,
        isNegativeForReport = registerSendServerError.isNegativeForReport,
        code = registerSendServerError.code,
        key = registerSendServerError.key
      )
  }

  /**
   * Every callback defaults to a no-op, so callers pass only the ones they care about.
   */
  fun asDialog(
    context: Context,
    onDismiss: () -> Unit = {},
    onRepeat: () -> Unit = {},
    onReport: () -> Unit = {},
    onOk: () -> Unit = {}
  ): SwitipsAlertDialog {
    return SwitipsAlertDialog.Builder(context).run {
      iconRes = R.drawable.img_check_no
      // The qualifier makes sure the error's own title and message are read, not a member of the
      // builder receiver.
      setTitle(this@ManualRegisterError.title)
      setMessage(this@ManualRegisterError.message)
      setOnDismissListener { onDismiss() }
      positiveTextRes = positiveRes
      positiveListener =
        { if (isPositiveForRepeat) onRepeat() else onOk() }
      // A negativeRes of 0 means no negative text or listener is set, leaving a positive-only
      // dialog.
      if (negativeRes != 0) {
        negativeTextRes = negativeRes
        // When isNegativeForReport is false, the negative button invokes no callback.
        negativeListener = { if (isNegativeForReport) onReport() }
      }
      create()
    }
  }

}
