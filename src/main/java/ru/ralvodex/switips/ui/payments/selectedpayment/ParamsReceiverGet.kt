/*
 * Screen event carrying a list of ParamReceiver values, compared by content.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.switips.domain.entities.payments.ParamReceiver

internal data class ParamsReceiverGet(val params: List<ParamReceiver>) : ScreenEvent()
