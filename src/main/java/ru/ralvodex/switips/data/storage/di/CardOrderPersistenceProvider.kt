/*
 * Resolves CardOrderPersistence for injection through the AppDatabase given to the constructor,
 * calling into it again on every get.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.CardOrderPersistence

class CardOrderPersistenceProvider(@JvmField val roomDatabase: AppDatabase) : Provider<CardOrderPersistence> {
    override fun get(): CardOrderPersistence = roomDatabase.cardOrderPersistence()
}
