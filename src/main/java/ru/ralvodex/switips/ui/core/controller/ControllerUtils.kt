/*
 * Shows messages from a Conductor Controller as Snackbars on its view, styled through
 * showThemedError or showThemedToast. The internal functions choose the length and the style, and
 * the public ones only forward to them as a long error, a short error or a short toast. When the
 * controller has no view, nothing is shown and the dismiss listener never runs.
 */
package ru.ralvodex.switips.ui.core.controller

import androidx.annotation.StringRes
import com.bluelinelabs.conductor.Controller
import com.google.android.material.snackbar.Snackbar

import ru.ralvodex.switips.ui.core.util.showThemedError
import ru.ralvodex.switips.ui.core.mappers.showThemedToast

internal fun Controller.showLongError(
  message: String,
  dismissListener: () -> Unit = {}
) {
  view?.let {
    Snackbar.make(it, message, Snackbar.LENGTH_LONG)
      .showThemedError(dismissListener)
  }
}

internal fun Controller.showShortError(
  message: String,
  dismissListener: () -> Unit = {}
) {
  view?.let {
    Snackbar.make(it, message, Snackbar.LENGTH_SHORT)
      .showThemedError(dismissListener)
  }
}

internal fun Controller.showShortError(
  @StringRes message: Int,
  dismissListener: () -> Unit = {}
) {
  view?.let {
    Snackbar.make(it, it.resources.getText(message), Snackbar.LENGTH_SHORT)
      .showThemedError(dismissListener)
  }
}

internal fun Controller.showShortToast(
  message: String,
  dismissListener: () -> Unit = {}
) {
  view?.let { rootView ->
    Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
      .showThemedToast(dismissListener)
  }
}

fun Controller.showError(message: String) = showLongError(message)

/**
 * Renamed on the JVM because this top-level function and the showError extension would both
 * compile to a static method taking a Controller and a String.
 */
@JvmName("showErrorOf") fun showError(controller: Controller, message: String) = controller.showLongError(message)

fun Controller.showErrorMessage(message: String) = showLongError(message)

fun Controller.showSnack(message: String) = showShortError(message)

fun showErrorToast(controller: Controller, message: String) = controller.showShortToast(message)
