/*
 * Declares the converter's from and to selection, watched as an Observable and updated one side at
 * a time or as a pair. Updates return Completable, while clear is synchronous.
 */
package ru.ralvodex.switips.data.storage.persistence

import io.reactivex.Completable
import io.reactivex.Observable

import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo

interface ConverterPersistence {
    fun fromTo(): Observable<ConverterFromTo>

    fun updateFrom(from: String): Completable
    fun updateTo(to: String): Completable

    fun updateFromTo(fromTo: ConverterFromTo): Completable

    fun clear()
}
