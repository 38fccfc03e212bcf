/*
 * Four states for fingerprint storage: not initialized, in use, disabled, or unavailable.
 */
package ru.ralvodex.switips.domain.entities.authentication

enum class FingerprintStoreState {
    NotInitialized,
    InUse,
    Disabled,
    NotAvialable
}
