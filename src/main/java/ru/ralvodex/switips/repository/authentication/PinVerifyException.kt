/*
 * Signals a wrong PIN; attemptsLeft holds the counter after this failed attempt.
 */
package ru.ralvodex.switips.repository.authentication

class PinVerifyException(val attemptsLeft: Int) : Exception()
