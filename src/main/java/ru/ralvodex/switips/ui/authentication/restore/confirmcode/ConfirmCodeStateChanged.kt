/*
 * Event pairing a confirm-code state with a flag that marks wrong-code errors.
 */
package ru.ralvodex.switips.ui.authentication.restore.confirmcode

import ru.ralvodex.base.domain.entities.LceStateGeneric

data class ConfirmCodeStateChanged(
  val state: LceStateGeneric<Unit, String>,
  val isWrongCodeError: Boolean
) : ScreenEvent()
