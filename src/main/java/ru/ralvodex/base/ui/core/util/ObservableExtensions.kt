package ru.ralvodex.base.ui.core.util

import io.reactivex.Completable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.domain.entities.LceStateGeneric

/**
 * Completable form of [toLceEventObservable]: loading first, then content(Unit) or the error.
 */
fun <Event> Completable.toLceEventObservable(
    stateCreator: (LceStateGeneric<Unit, Throwable>) -> Event
): Observable<Event> {
    return this.toSingleDefault(Unit).toObservable().toLceEventObservable(stateCreator)
}

/**
 * Observable form of [toLceEventObservable]: loading first, then a content state for every item,
 * and an error state in place of a failure.
 */
fun <T, Event> Observable<T>.toLceEventObservable(
    stateCreator: (LceStateGeneric<T, Throwable>) -> Event
): Observable<Event> {
    return this
        .map { stateCreator(LceStateGeneric.content(it)) }
        .onErrorReturn { stateCreator(LceStateGeneric.error(it)) }
        .startWith(stateCreator(LceStateGeneric.loading()))
}

/**
 * Lets the first item through and drops the others that come within one second of it, so a
 * double tap counts once.
 */
fun <T> Observable<T>.throttleFirst(): Observable<T> = throttleFirst(1, TimeUnit.SECONDS)

/** Tints the drawable with [color]. */
fun android.graphics.drawable.Drawable.setDrawableColor(color: Int) {
    setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN)
}
