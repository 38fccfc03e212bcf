/*
 * Turns every incoming Unit into a new QrCodeSendReportErrorDismissed and ignores the Unit value
 * itself.
 */
package ru.ralvodex.switips.ui.main

internal object MainPresenterCreateIntents40 : io.reactivex.functions.Function<Unit, QrCodeSendReportErrorDismissed> {
  override fun apply(t: Unit): QrCodeSendReportErrorDismissed = QrCodeSendReportErrorDismissed()
}
