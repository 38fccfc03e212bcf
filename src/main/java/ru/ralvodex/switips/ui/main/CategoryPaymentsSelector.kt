/*
 * Selects the view's QR code send error dismissal intent as an untyped observable.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object CategoryPaymentsSelector : (MainScreen.View) -> Observable<*> {
        override fun invoke(view: MainScreen.View) = view.qrCodeSendErrorDismissIntent()
    }
