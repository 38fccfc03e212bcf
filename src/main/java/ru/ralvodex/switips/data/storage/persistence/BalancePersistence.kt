/*
 * Declares per-user balance storage with a bulk write, a clear, the latest update time, a one-shot
 * Single read and a live Flowable read, and ships an in-memory Fake. The Fake ignores userId in
 * every read and holds six zero balances, one per currency, in insertion order matching
 * sortingNumber 0 to 5. Reads hand out fresh list copies of that set.
 */
package ru.ralvodex.switips.data.storage.persistence

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.Single

import ru.ralvodex.switips.data.storage.entities.BalanceSM

interface BalancePersistence {
    fun set(balances: List<BalanceSM>)

    fun clear()

    fun getMostRecentUpdatedAt(userId: String): Long

    fun get(userId: String): Single<List<BalanceSM>>

    fun getLive(userId: String): Flowable<List<BalanceSM>>

    /**
     * Needs no database; writes through set are dropped, so reads see only the seeded rows, or
     * nothing once clear has run.
     */
    class Fake : BalancePersistence {
        // mutableSetOf keeps insertion order, so toList yields RUB, USD, EUR, KZT, UAH, BYN. Each
        // row has its own userId, yet every read returns all six for any userId.
        val data = mutableSetOf(
            BalanceSM(
                userId = "110",
                available = "0",
                awaiting = "0",
                rejected = "0",
                currency = "RUB",
                approved = "0", minimumAmount = "0",
                updatedAt = 0,
                sortingNumber = 0
            ),
            BalanceSM(
                userId = "120",
                available = "0",
                awaiting = "0",
                rejected = "0",
                currency = "USD",
                approved = "0", minimumAmount = "0",
                updatedAt = 0,
                sortingNumber = 1
            ),
            BalanceSM(
                userId = "130",
                available = "0",
                awaiting = "0",
                rejected = "0",
                currency = "EUR",
                approved = "0", minimumAmount = "0",
                updatedAt = 0,
                sortingNumber = 2
            ),
            BalanceSM(
                userId = "140",
                available = "0",
                awaiting = "0",
                rejected = "0",
                currency = "KZT",
                approved = "0", minimumAmount = "0",
                updatedAt = 0,
                sortingNumber = 3
            ),
            BalanceSM(
                userId = "150",
                available = "0",
                awaiting = "0",
                rejected = "0",
                currency = "UAH",
                approved = "0", minimumAmount = "0",
                updatedAt = 0,
                sortingNumber = 4
            ),
            BalanceSM(
                userId = "160",
                available = "0",
                awaiting = "0",
                rejected = "0",
                currency = "BYN",
                approved = "0", minimumAmount = "0",
                updatedAt = 0,
                sortingNumber = 5
            )
        )
        // No method here pushes to this relay, so getLive delivers only its starting snapshot
        // unless a caller accepts a list into this public relay.
        val relay = PublishRelay.create<List<BalanceSM>>()

        // Discards its input, so get and getLive never reflect written balances.
        override fun set(balances: List<BalanceSM>) {}
        // Nothing refills the set, so afterwards get returns an empty list and getLive starts with
        // an empty list.
        override fun clear() {
            data.clear()
        }

        // Always 0 for any userId, which matches the seeded updatedAt values.
        override fun getMostRecentUpdatedAt(userId: String): Long {
            return 0
        }

        // The snapshot is taken when get is called, because Single.just gets an already built
        // list; a clear between the call and the subscription is not seen.
        override fun get(userId: String): Single<List<BalanceSM>> {
            return Single.just(data.toList())
        }

        // Emits the snapshot taken at call time first, then each list accepted by the relay.
        // BUFFER queues relay items that a slow subscriber has not yet requested.
        override fun getLive(userId: String): Flowable<List<BalanceSM>> {
            return relay
                .toFlowable(BackpressureStrategy.BUFFER)
                .startWith(data.toList())
        }
    }
}
