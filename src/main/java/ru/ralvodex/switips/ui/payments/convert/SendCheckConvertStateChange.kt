/*
 * Event that carries the progress state of the conversion check request.
 */
package ru.ralvodex.switips.ui.payments.convert

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal data class SendCheckConvertStateChange(
   val state: LceStateGeneric<Unit, String>
) : ScreenEvent()
