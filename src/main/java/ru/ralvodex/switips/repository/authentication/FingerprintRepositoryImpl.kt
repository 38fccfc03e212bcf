/*
 * Saves and observes the fingerprint state as strings in FingerprintPersistence. Writes use one
 * fixed string per state, and reads pass each stored string through FingerprintStoreStateParser,
 * whose keys match these strings.
 */
package ru.ralvodex.switips.repository.authentication

import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.auth.FingerprintPersistence
import ru.ralvodex.switips.domain.entities.authentication.FingerprintStoreState

class FingerprintRepositoryImpl(
  private val fingerprintPersistence: FingerprintPersistence
) : FingerprintRepository {

  fun saveFingerprintState(fingerprintStoreState: FingerprintStoreState) {
    // The when has no else, so adding a state will not compile until it gets a string here.
    val fingerprintStateValueToSave = when (fingerprintStoreState) {
      FingerprintStoreState.InUse -> "in_use"
      FingerprintStoreState.NotInitialized -> "not_initialized"
      FingerprintStoreState.Disabled -> "disabled"
      FingerprintStoreState.NotAvialable -> "not_avialable"
    }
    fingerprintPersistence.fingerprintStoreState = fingerprintStateValueToSave
  }

  fun fingerprintStoreStateLive(): Observable<FingerprintStoreState> =
    fingerprintPersistence.fingerprintStoreStateLive.map(FingerprintStoreStateParser)

}
