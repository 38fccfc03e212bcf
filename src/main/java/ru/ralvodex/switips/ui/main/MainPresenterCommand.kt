/*
 * Deferred action that applies the state's QR code (an empty string if it is null) and the scanned
 * partner to the main model, then returns null.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.switips.domain.main.MainModelImpl

class MainPresenterCommand(
            private val presenter: MainPresenter,
            private val state: MainScreen.ViewState,
            private val event: ScreenEvent
    ) : () -> Any? {

            /**
             * The event must be a QrPartnerScanSuccess, or the cast throws.
             */
            override fun invoke(): Any? {
                (presenter.mainModel as MainModelImpl).applyQrCode(state.code ?: "", (event as QrPartnerScanSuccess).partner)
                return null
            }
        }
