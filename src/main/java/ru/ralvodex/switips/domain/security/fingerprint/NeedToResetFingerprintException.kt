package ru.ralvodex.switips.domain.security.fingerprint

/**
 * Signals that a stored key is permanently invalidated and must be made again.
 */
class NeedToResetFingerprintException : Exception()
