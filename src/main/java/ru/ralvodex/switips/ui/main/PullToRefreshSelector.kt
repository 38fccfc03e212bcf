/*
 * Selects the view's QR report send error dismissal intent as an untyped observable.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object PullToRefreshSelector : (MainScreen.View) -> Observable<*> {
        override fun invoke(view: MainScreen.View) = view.qrReportSendErrorDismissIntent()
    }
