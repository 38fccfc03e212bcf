/*
 * Selects the view's QR code send success dismissal intent as an untyped observable.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.Observable

object QrCodeSendSuccessDismissedSelector : (MainScreen.View) -> Observable<*> {
            override fun invoke(view: MainScreen.View) = view.qrCodeSendSuccessDismissIntent()
        }
