package ru.ralvodex.switips.domain.authentication

/**
 * Declares no members, so it defines no operations for callers.
 */
interface PinCodeModel
