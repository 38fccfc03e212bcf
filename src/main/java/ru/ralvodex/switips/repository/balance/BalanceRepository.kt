package ru.ralvodex.switips.repository.balance

/**
 * Injection key bound to BalanceRepositoryImpl in RepositoriesBalanceBindings.
 */
interface BalanceRepository
