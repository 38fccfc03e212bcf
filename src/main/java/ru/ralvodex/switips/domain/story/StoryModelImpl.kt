/*
 * Runs a timed story: startTimer publishes progress fractions every 50 ms on the computation
 * scheduler through observeProgress and, once the count passes 300 ticks, sends close events
 * through observeClose. Each start resets the counter and disposes the previous timer, and
 * delivering a close event disposes the running one.
 */
package ru.ralvodex.switips.domain.story

import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

import javax.inject.Inject

class StoryModelImpl @Inject constructor() : StoryModel {

    private val closeRelay = PublishRelay.create<Unit>()

    private var counter: AtomicInteger = AtomicInteger(0)
    private val publisherTimer: PublishSubject<Float> = PublishSubject.create()
    private var disposableTimer: Disposable? = null
    private val paused: AtomicBoolean = AtomicBoolean(false)

    override fun observeProgress() = publisherTimer.hide()

    /**
     * Disposes the timer before each close event is delivered, so progress stops on closing
     * and a timer started by the subscriber keeps running.
     */
    override fun observeClose() = closeRelay.doOnNext {
        disposableTimer?.dispose()
    }

    override fun startTimer() {
        counter = AtomicInteger(0)
        disposableTimer?.dispose()
        // ticks every progressStep ms; the story closes after time / progressStep ticks
        val progressStep = 50L
        val time = 15000L
        // The startWith item gives an immediate first emission whose value map ignores. Emission k
        // publishes (k−1)/300 and leaves the counter at k, so the 301st, 15 s in, publishes 1.0
        // and is the first to trigger close.
        disposableTimer = Observable.interval(progressStep, TimeUnit.MILLISECONDS, Schedulers.computation())
                .startWith(counter.toLong() * progressStep)
                .map { (if (!paused.get()) counter.getAndIncrement() else counter.get()).toFloat() / (time / progressStep) }
                .doOnNext {
                    if (counter.get() > time / progressStep) {
                        closeRelay.accept(Unit)
                    }
                }
                .subscribe {
                    publisherTimer.onNext(it)
                }
    }
}
