/*
 * MVI contract for a screen: the view emits code scan results, retry clicks and back clicks as
 * streams and renders a ViewState.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.qrcodenotactual

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult

object QrCodeNotActualScreen {

    interface View : MviView<ViewState> {

        fun codeScanResults(): Observable<CodeScanResult>

        fun retryClicks(): Observable<Unit>

        fun backClicks(): Observable<Unit>
    }

    /**
     * manualRegisterState stays null until a state with Unit content and ManualRegisterError
     * errors is supplied.
     */
    data class ViewState(
        val manualRegisterState: LceStateGeneric<Unit, ManualRegisterError>? = null
    )
}
