/*
 * Holds a purchase registration error taken from a server error and shows it as an alert dialog.
 * fromServerError copies every field one to one, and asDialog uses the two flags to decide which
 * callback each button fires.
 */
package ru.ralvodex.switips.ui.balance.purchase

import android.content.Context
import androidx.annotation.StringRes
import ru.ralvodex.switips.registery.purchase.error.RegisterSendServerError
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog

data class ManualRegisterError(
  val title: String,
  val message: String,
  @StringRes private val positiveRes: Int,
  @StringRes private val negativeRes: Int,
  private val isPositiveForRepeat: Boolean,
  private val isNegativeForReport: Boolean,
  val code: Int,
  private val key: String
) {
  
  /**
   * Example: with isPositiveForRepeat false, the positive button calls onOk instead of onRepeat.
   */
  fun asDialog(context: Context, onDismiss: () -> Unit, onRepeat: () -> Unit, onOk: () -> Unit, onReport: () -> Unit): SwitipsAlertDialog {
    // The negative button is added only when negativeRes is nonzero, since 0 is never a valid
    // Android resource id. With isNegativeForReport false, that button calls onDismiss.
    val builder = SwitipsAlertDialog.Builder(context)
      .setIconRes(R.drawable.img_check_no)
      .setTitle(title)
      .setMessage(message)
      .setOnDismissListener { onDismiss.invoke() }
      .setPositiveButton(positiveRes) { if (isPositiveForRepeat) onRepeat.invoke() else onOk.invoke() }
      .apply { if (negativeRes != 0) setNegativeButton(negativeRes) { if (isNegativeForReport) onReport.invoke() else onDismiss.invoke() } }
    return builder.create()
  }
  
  companion object {
    fun fromServerError(registerSendServerError: RegisterSendServerError) = ManualRegisterError(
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
