/*
 * Two modes for the fingerprint dialog: Encript and Decrypt.
 */
package authentication

enum class FingerprintDialogMode {
    Encript, Decrypt
}
