package ru.ralvodex.switips.domain.authentication

/**
 * Declares no members; the operations live only on FingerprintModelImpl.
 */
interface FingerprintModel
