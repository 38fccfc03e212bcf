/*
 * Screen event with a ParamReceiver list, a type distinct from ParamsReceiverGet.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.switips.domain.entities.payments.ParamReceiver

internal data class ParamsReceiverResult(val params: List<ParamReceiver>) : ScreenEvent()
