/*
 * Screen event pairing one ParamReceiver with a String value.
 */
package ru.ralvodex.switips.ui.payments.selectedpayment

import ru.ralvodex.switips.domain.entities.payments.ParamReceiver

internal data class ParamsTextChanged(val params: Pair<ParamReceiver, String>) : ScreenEvent()
