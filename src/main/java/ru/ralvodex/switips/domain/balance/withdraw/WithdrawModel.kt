package ru.ralvodex.switips.domain.balance.withdraw

/**
 * Marker interface that declares no members, so implementers need to define nothing.
 */
interface WithdrawModel
