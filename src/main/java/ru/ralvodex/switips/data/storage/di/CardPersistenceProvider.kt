/*
 * Exposes the CardPersistence returned by the injected AppDatabase to Toothpick, with a fresh
 * request to the database on every get.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.CardPersistence

class CardPersistenceProvider(@JvmField val roomDatabase: AppDatabase) : Provider<CardPersistence> {
    override fun get(): CardPersistence = roomDatabase.cardPersistence()
}
