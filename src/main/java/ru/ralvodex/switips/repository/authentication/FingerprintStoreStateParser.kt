/*
 * Turns a stored fingerprint state string back into FingerprintStoreState, reversing the strings
 * written by FingerprintRepositoryImpl.
 */
package ru.ralvodex.switips.repository.authentication

import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

object FingerprintStoreStateParser: (String) -> FingerprintStoreState {

  override fun invoke(fingerprintStoreState: String): FingerprintStoreState {
    // Any string other than the four known keys maps to NotInitialized.
    val fingerprintStateValue = when (fingerprintStoreState) {
      "in_use" -> FingerprintStoreState.InUse
      "not_initialized" -> FingerprintStoreState.NotInitialized
      "disabled" -> FingerprintStoreState.Disabled
      "not_avialable" -> FingerprintStoreState.NotAvialable
      else -> FingerprintStoreState.NotInitialized
    }
    return fingerprintStateValue
  }

}
