package ru.ralvodex.switips.repository.balance.converter

import io.reactivex.Completable
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

/**
 * Injection key bound to ConverterRepositoryImpl in RepositoriesBalanceBindings.
 */
interface ConverterRepository {
  fun updateFromTo(fromTo: ConverterFromTo): Completable?
  fun updateTo(to: String): Completable?
  fun updateFrom(from: String): Completable?
}
