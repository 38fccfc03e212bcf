/*
 * Outcomes of fingerprint authentication: singletons for failure and key invalidation, and data
 * classes carrying encrypted or decrypted text, a help message or an error.
 */
package ru.ralvodex.base.fingerprint.entity

sealed class FingerprintAuthResult {
  object Failed : FingerprintAuthResult()
  object KeyInvalidated : FingerprintAuthResult()
  data class Encrypted(val value: String) : FingerprintAuthResult()
  data class Decrypted(val value: String) : FingerprintAuthResult()
  data class Help(val message: String) : FingerprintAuthResult()
  data class Error(val error: Throwable) : FingerprintAuthResult()
}
