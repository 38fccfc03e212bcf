/*
 * Exception type that carries no message or fields of its own.
 */
package ru.ralvodex.switips.domain.entities.withdraw

class WithdrawAvailablePaypassException : Exception()
