/*
 * Adapts AppDatabase to a javax.inject Provider: each get() returns
 * roomDatabase.orderPersistence(), so Toothpick can inject OrderPersistence.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Inject
import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.OrderPersistence

class OrderPersistenceProvider @Inject constructor(
    val roomDatabase: AppDatabase
) : Provider<OrderPersistence> {
    override fun get(): OrderPersistence {
        return roomDatabase.orderPersistence()
    }
}
