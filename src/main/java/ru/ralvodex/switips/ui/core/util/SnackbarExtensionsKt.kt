package ru.ralvodex.switips.ui.core.util

import android.view.ViewGroup
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import ru.ralvodex.switips.ui.core.R

internal fun Snackbar.showThemed(
  dismissListener: (() -> Unit)?
) {
  // Set callback before show to handle event when snackbar button was pressed or swiped
  addCallback(
    object : Snackbar.Callback() {
      // Runs on every dismissal, including timeout, whatever the event code.
      override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        dismissListener?.invoke()
      }
    }
  )
  val textColor = view.context.getColorFromAttribute(R.attr.colorAccentSecondary)
  view.setBackgroundColor(textColor)
  show()
}

internal fun Snackbar.showThemedError(
  dismissListener: (() -> Unit)?
) {
  // Set callback before show to handle event when snackbar button was pressed or swiped
  addCallback(
    object : Snackbar.Callback() {
      override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
        dismissListener?.invoke()
      }
    }
  )

  val backgroundColor = view.context.getColorFromAttribute(R.attr.colorAccent)
  view.setBackgroundColor(backgroundColor)
  // Assumes the first child is a SnackbarContentLayout. Any other layout throws
  // ClassCastException.
  val textColor = view.context.getColorFromAttribute(android.R.attr.textColorPrimary)
  ((view as ViewGroup).getChildAt(0) as SnackbarContentLayout)
      .actionView.setTextColor(textColor)
  show()
}
