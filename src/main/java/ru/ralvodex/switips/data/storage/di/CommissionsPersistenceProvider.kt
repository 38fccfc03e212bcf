/*
 * Returns the CommissionsPersistence that the injected AppDatabase produces, requested again from
 * that database on each get call.
 */
package ru.ralvodex.switips.data.storage.di

import javax.inject.Provider

import ru.ralvodex.switips.data.storage.db.AppDatabase
import ru.ralvodex.switips.data.storage.persistence.CommissionsPersistence

class CommissionsPersistenceProvider(
    @JvmField val room: AppDatabase
) : Provider<CommissionsPersistence> {
    override fun get(): CommissionsPersistence {
        return room.commissionsPersistence()
    }
}
