/*
 * Stores one balance-needs-update flag as a string preference and exposes it as an Observable that
 * first emits the stored value, then each later change passed to rememberNeedBalanceUpdate.
 */
package ru.ralvodex.switips.data.storage.preferences.persistence

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.switips.data.storage.persistence.BalanceNeedUpdatePersistence
import ru.ralvodex.switips.data.storage.preferences.AppPreferences

private const val NEED_BALANCE_UPDATE = "NEED_BALANCE_UPDATE"

/**
 * Persistence to save whether the balance needs an update
 *
 * uses [AppPreferences]
 */
class BalanceNeedUpdatePersistenceImpl (
    private val preferences: AppPreferences
): BalanceNeedUpdatePersistence {
    private val rememberedRelay: PublishRelay<Boolean> = PublishRelay.create()

    private fun currentRemembered(): Boolean {
        // A missing key gives false; otherwise only a string that toBoolean reads as true, such as
        // "true", gives true.
        return preferences.getValue(NEED_BALANCE_UPDATE)?.toBoolean() ?: false
    }

    override fun isNeedBalanceUpdate(): Observable<Boolean> {
        // The preference is read when this method is called, not on subscription, and the relay
        // replays nothing, so startWith supplies the current value.
        return rememberedRelay.startWith(currentRemembered())
    }

    override fun rememberNeedBalanceUpdate(toRemember: Boolean) {
        preferences.saveValue(NEED_BALANCE_UPDATE, toRemember.toString())
        rememberedRelay.accept(toRemember)
    }
}
