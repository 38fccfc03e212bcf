/*
 * Hands out the Card2Persistence object obtained from the injected AppDatabase, fetched again on
 * each get call.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.Card2Persistence

class Card2PersistenceProvider(@JvmField val roomDatabase: AppDatabase) : Provider<Card2Persistence> {
    override fun get(): Card2Persistence = roomDatabase.card2Persistence()
}
