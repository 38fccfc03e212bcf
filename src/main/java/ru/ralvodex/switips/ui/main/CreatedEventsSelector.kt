/*
 * Selects the view's QR report send intent as an untyped observable stream.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object CreatedEventsSelector : (MainScreen.View) -> Observable<*> {
        override fun invoke(view: MainScreen.View) = view.qrReportSendIntent()
    }
