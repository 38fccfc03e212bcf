/*
 * Selects the view's QR code scan success intent stream for the presenter.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object CodeScanResultsSelector : (MainScreen.View) -> Observable<*> {
        override fun invoke(view: MainScreen.View) = view.qrCodeScanSuccessIntent()
    }
