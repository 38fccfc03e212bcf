/*
 * Selects the view's QR report send success dismissal intent for the presenter.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object PurchaseScanClicksSelector : (MainScreen.View) -> Observable<*> {
        override fun invoke(view: MainScreen.View) = view.qrReportSendSuccessDismissIntent()
    }
