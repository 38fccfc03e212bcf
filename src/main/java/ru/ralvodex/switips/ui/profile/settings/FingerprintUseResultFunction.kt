/*
 * Plain Kotlin function that wraps a FingerprintStoreState in a FingerprintUseResult, so the
 * stored state flows on as a result object.
 */
package ru.ralvodex.switips.ui.profile.settings

import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

object FingerprintUseResultFunction : Function1<FingerprintStoreState, FingerprintUseResult> {
  override fun invoke(p1: FingerprintStoreState): FingerprintUseResult {
    return FingerprintUseResult(p1)
  }
}
