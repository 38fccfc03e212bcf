/*
 * Screen event carrying an LceStateGeneric whose second type argument is QrCodeSendError rather
 * than String, compared by value.
 */
package ru.ralvodex.switips.ui.main

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.qrcodescan.QrCodeSendError

internal data class QrCodeSendStateChanged(val state: LceStateGeneric<Unit, QrCodeSendError>) : ScreenEvent()
