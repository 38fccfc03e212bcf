/*
 * Screen event wrapping a LceStateGeneric whose second type argument is QrCodeSendError, unlike
 * the events here that use String.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError

data class QrCodeSendStateChanged(
    val state: LceStateGeneric<Unit, QrCodeSendError>
) : ScreenEvent()
