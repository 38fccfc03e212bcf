/*
 * Lets Toothpick inject CardOrder2Persistence by asking the held AppDatabase for it; nothing is
 * cached, so each get call goes back to the database.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.CardOrder2Persistence

class CardOrder2PersistenceProvider(@JvmField val roomDatabase: AppDatabase) : Provider<CardOrder2Persistence> {
    override fun get(): CardOrder2Persistence = roomDatabase.cardOrder2Persistence()
}
