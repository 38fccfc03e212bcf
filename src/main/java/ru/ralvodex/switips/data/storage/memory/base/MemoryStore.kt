/*
 * Keeps items in an in-memory map keyed by a caller-supplied function and answers filtered,
 * optionally sorted queries either once or as a live stream. Writes push a signal into a relay,
 * and selectLive reruns select on each signal, so subscribers get a fresh list at once and after
 * each write.
 */
package ru.ralvodex.switips.data.storage.memory.base

import androidx.collection.SimpleArrayMap
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.Relay
import io.reactivex.Observable

class MemoryStore<T: Any>(private val primaryKey: (T) -> Any) {
    private val table = SimpleArrayMap<Any, T>()
    /**
     * Starts with a value, so a new live subscriber gets the current list right away.
     */
    private val writeTrigger: Relay<Unit> = BehaviorRelay.createDefault(Unit).toSerialized()

    fun insertOrReplace(items: List<T>) {
        if (items.isEmpty()) {
            return
        }
        table.ensureCapacity(items.size)
        // Items sharing a key overwrite each other, so the last one in the list wins.
        items.forEach{item: T -> table.put(primaryKey(item), item)}
        writeTrigger.accept(Unit)
    }

    fun update(newItem: T, where: ((T) -> Boolean)? = null) {
        var hasModified = false
        for (i in 0 until table.size()) {
            if (where == null || where(table.valueAt(i))) {
                // Stores newItem under the matched entry's old key, whatever newItem's own key is;
                // with no filter every entry becomes newItem.
                table.put(table.keyAt(i), newItem)
                hasModified = true
            }
        }
        if (hasModified) {
            writeTrigger.accept(Unit)
        }
    }

    fun delete(where: ((T) -> Boolean)? = null) {
        // walk from the end so that removing an entry does not shift the ones still to visit
        for (i in table.size() - 1 downTo 0) {
            if (where == null || where(table.valueAt(i))) {
                table.removeAt(i)
            }
        }
        // Signals even when nothing matched.
        writeTrigger.accept(Unit)
    }


    fun selectLive(
        where: ((T) -> Boolean)? = null,
        orderBy: ((T) -> Comparable<*>?)? = null,
        orderByAscending: Boolean = true
    ): Observable<List<T>> {
        return writeTrigger.map { _ ->
            select(where, orderBy, orderByAscending)
        }
    }

    fun select(
        where: ((T) -> Boolean)? = null,
        orderBy: ((T) -> Comparable<*>?)? = null,
        orderByAscending: Boolean = true
    ): List<T> {
        val list = if (where != null) ArrayList<T>() else ArrayList<T>(table.size())
        for ( i in 0 until table.size()) {
            if (where == null || where(table.valueAt(i))) {
                list.add(table.valueAt(i))
            }
        }

        if (orderBy != null && list.size > 1) {
            if (orderByAscending) {
                list.sortWith(comparator = compareBy(orderBy))
            } else {
                list.sortWith(comparator = compareByDescending(orderBy))
            }
        }
        return list
    }
}
