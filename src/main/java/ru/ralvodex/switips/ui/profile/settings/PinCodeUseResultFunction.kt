/*
 * Plain Kotlin function that wraps a PinCodeStoreState in a PinCodeUseResult, so the stored state
 * flows on as a result object.
 */
package ru.ralvodex.switips.ui.profile.settings

import authentication.PinCodeStoreState

object PinCodeUseResultFunction : Function1<PinCodeStoreState, PinCodeUseResult> {
  override fun invoke(p1: PinCodeStoreState): PinCodeUseResult {
    return PinCodeUseResult(p1)
  }
}
