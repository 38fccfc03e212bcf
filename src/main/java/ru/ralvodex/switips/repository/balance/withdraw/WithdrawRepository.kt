package ru.ralvodex.switips.repository.balance.withdraw

/**
 * Declares no members, so it carries no contract of its own.
 */
interface WithdrawRepository
