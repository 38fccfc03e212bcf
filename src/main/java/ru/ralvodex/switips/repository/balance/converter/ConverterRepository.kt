/*
 * Reads and writes the converter's currency pair. The pair is a stream, and each write is a
 * Completable that may be null.
 */
package ru.ralvodex.switips.repository.balance.converter

import io.reactivex.Completable
import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

interface ConverterRepository {
  fun fromTo(): Observable<ConverterFromTo>
  fun updateFromTo(fromTo: ConverterFromTo): Completable?
  fun updateTo(to: String): Completable?
  fun updateFrom(from: String): Completable?
}
