/*
 * Holds the texts, button labels and button roles of a failed-send dialog, and turns them into a
 * SwitipsAlertDialog. fromServerError copies every field of RegisterSendServerError one to one.
 * asDialog then reads the two role flags to decide which caller callback each button press runs.
 */
package ru.ralvodex.switips.ui.qrcodescan

import android.content.Context
import androidx.annotation.StringRes
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog

data class QrCodeSendError(
        val title: String,
        val message: String,
        @StringRes
        val positiveRes: Int,
        @StringRes
        val negativeRes: Int,
        val isPositiveForRepeat: Boolean,
        val isNegativeForReport: Boolean,
        val code: Int,
        val key: String?
) {

    fun asDialog(
            context: Context,
            onDismiss: () -> Unit = {},
            onRepeat: () -> Unit = {},
            onReport: () -> Unit = {},
            onOk: () -> Unit = {}
    ): SwitipsAlertDialog {
        // The title and message are read through this@QrCodeSendError so that they come from this
        // error and not from any builder member with the same name inside apply.
        val builder = SwitipsAlertDialog.Builder(context).apply {
            iconRes = R.drawable.img_check_no
            setTitle(this@QrCodeSendError.title)
            setMessage(this@QrCodeSendError.message)
            setOnDismissListener { onDismiss() }
            positiveTextRes = positiveRes
            // Each positive press runs exactly one callback: onRepeat when isPositiveForRepeat is
            // true, otherwise onOk.
            positiveListener = {
                if (isPositiveForRepeat) {
                    onRepeat()
                } else {
                    onOk()
                }
            }
            // 0 means the dialog has no negative button
            if (negativeRes != 0) {
                negativeTextRes = negativeRes
                // When isNegativeForReport is false, a negative press runs none of the given
                // callbacks.
                negativeListener = {
                    if (isNegativeForReport) {
                        onReport()
                    }
                }
            }
        }
        return builder.create()
    }

    companion object {

        fun fromServerError(registerSendServerError: RegisterSendServerError): QrCodeSendError {
            return QrCodeSendError(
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
    }
}
