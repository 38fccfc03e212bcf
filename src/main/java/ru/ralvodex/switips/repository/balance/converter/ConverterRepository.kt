package ru.ralvodex.switips.repository.balance.converter

/**
 * Injection key bound to ConverterRepositoryImpl in RepositoriesBalanceBindings.
 */
interface ConverterRepository
