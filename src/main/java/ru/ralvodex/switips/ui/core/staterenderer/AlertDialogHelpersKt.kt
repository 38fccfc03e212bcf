/*
 * Builds error feedback for the state renderer, as an alert dialog builder or as a snackbar themed
 * through showThemedError.
 */
package ru.ralvodex.switips.ui.core.staterenderer

import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.util.showThemedError

/**
 * Returns the builder without showing it, so the caller must call show() or create() to display
 * the dialog.
 */
fun showErrorDialog(context: Context, errorMessage: String?, dismissListener: () -> Unit): AlertDialog.Builder {
  val builder = AlertDialog.Builder(context)
  builder.setTitle(R.string.lce_state_renderer_error_alert_title)
  builder.setMessage(errorMessage)
  // Only the OK button is wired to dismissListener here, so closing the dialog another way does
  // not invoke it.
  val onClickListener = DialogInterface.OnClickListener { dialog, which ->
    dismissListener()
  }
  builder.setPositiveButton(R.string.lce_state_renderer_error_alert_button_ok, onClickListener)
  return builder
}

internal fun showErrorSnackbar(
  view: View,
  error: String,
  dismissListener: () -> Unit
) {
  // showThemedError attaches the dismiss callback and the colours before it shows the snackbar.
  val snackbar: Snackbar = Snackbar.make(view, error, Snackbar.LENGTH_LONG)
  snackbar.showThemedError(dismissListener)
}
