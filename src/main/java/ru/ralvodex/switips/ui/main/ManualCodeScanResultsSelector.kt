/*
 * Selects the view's QR partner scan success intent for the presenter to observe.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object ManualCodeScanResultsSelector : (MainScreen.View) -> Observable<*> {
        override fun invoke(view: MainScreen.View) = view.qrPartnerScanSuccessIntent()
    }
