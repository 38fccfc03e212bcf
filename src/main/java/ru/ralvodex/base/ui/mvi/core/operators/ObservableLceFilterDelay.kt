/*
 * Holds back loading items so that content arriving soon enough replaces them, and delays content
 * so that a loading item already shown stays up for a minimum time. Each subscription gets a
 * FilterDelayObserver that queues items under its own monitor and schedules QueueDrain on a worker
 * to deliver them. Completion and errors that arrive while items are queued are stored and
 * delivered by the drain once the queue empties.
 */
package ru.ralvodex.base.ui.mvi.core.operators

import io.reactivex.exceptions.Exceptions
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.internal.disposables.DisposableHelper
import io.reactivex.internal.fuseable.SimpleQueue
import io.reactivex.internal.queue.SpscLinkedArrayQueue
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import java.util.concurrent.atomic.AtomicReference

class ObservableLceFilterDelay<T: Any>(
        private val source: ObservableSource<T>,
        private val loadingPredicate: (T) -> Boolean,
        private val acceptableContentDelay: Long,
        private val  minDelayFromLoadingState: Long,
        private val scheduler: Scheduler
) : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        source.subscribe(
            FilterDelayObserver(
                observer, loadingPredicate, acceptableContentDelay, minDelayFromLoadingState, scheduler.createWorker()
            )
        )
    }

    class FilterDelayObserver<T: Any>(
        private val downstream: Observer<in T>,
        private val loadingPredicate: (T) -> Boolean,
        private val acceptableContentDelay: Long,
        private val  minDelayFromLoadingState: Long,
        private val worker: Scheduler.Worker
    ): Observer<T>, Disposable{
        /**
         * The queue holds either one loading item and the content that followed it, or content
         * waiting out the minimum loading display time. It is only touched under this observer's
         * monitor.
         */
        private val queue = SpscLinkedArrayQueue<T>(12)
        private var upstream: Disposable? = null
        private val error = AtomicReference<Throwable?>(null)
        private val done = AtomicBoolean(false)
        private val cancelled = AtomicBoolean(false)
        /**
         * Milliseconds when the drain last emitted a loading item, or 0 if none is showing; the
         * next content item resets it to 0.
         */
        private val lastContentTime = AtomicLong(0)

        override fun onSubscribe(d: Disposable) {
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d
                downstream.onSubscribe(this)
            }
        }

        @Synchronized
        override fun onNext(t: T) {
            if (loadingPredicate(t)) {
                // Otherwise the loading item is discarded.
                if (queue.isEmpty()) { // only schedule if no loading has been scheduled yet
                    queue.offer(t)
                    worker.schedule(QueueDrain(), acceptableContentDelay, TimeUnit.MILLISECONDS)
                }
            } else {
                if (!queue.isEmpty()) { // loading always precedes content, if loading is enqueued then force enqueue
                    queue.offer(t)
                } else {
                    // With nothing queued and no loading item showing, content passes straight
                    // through without scheduling.
                    if (lastContentTime.get() == 0L) {
                        downstream.onNext(t)
                    } else {
                        val timeWhenContentReceived = lastContentTime.getAndSet(0)
                        queue.offer(t)
                        val eventLoopDelay = System.currentTimeMillis() - timeWhenContentReceived
                        // With minDelayFromLoadingState 500 and a loading item emitted 100 ms ago,
                        // the content is delivered 400 ms later; after 600 ms the negative value
                        // is clamped to 0.
                        val scheduledTime = minDelayFromLoadingState - eventLoopDelay
                        worker.schedule(QueueDrain(), Math.max(scheduledTime, 0L), TimeUnit.MILLISECONDS)
                    }
                }
            }
        }

        /**
         * Returns null when the queue is empty and also when poll throws; in that case the stream
         * is disposed, the queue is emptied and the error is sent downstream.
         */
        private fun pollValue(queue: SimpleQueue<T>): T? {
            var t: T? = null
            try {
                t = queue.poll()
            } catch (e: Throwable) {
                Exceptions.throwIfFatal(e)
                dispose()
                this.queue.clear()
                downstream.onError(e)
            }

            return t
        }

        private fun drainError(t: Throwable) {
            try {
                downstream.onError(t)
            } finally {
                dispose()
            }
        }

        private fun drainComplete() {
            try {
                downstream.onComplete()
            } finally {
                dispose()
            }
        }


        @Synchronized
        override fun onComplete() {
            // Completion must not overtake queued items, so while the queue is non-empty it is
            // only recorded in done, and the drain delivers it after the last item.
            if (queue.isEmpty()) {
                try {
                    downstream.onComplete()
                } finally {
                    dispose()
                }
            } else {
                done.set(true)
            }
        }

        @Synchronized
        override fun onError(e: Throwable) {
            if (queue.isEmpty()) {
                try {
                    downstream.onError(e)
                } finally {
                    dispose()
                }
            } else {
                error.set(e)
            }
        }

        override fun dispose() {
            cancelled.set(true)
            upstream?.dispose()
            worker.dispose()
        }

        override fun isDisposed(): Boolean = worker.isDisposed

        private inner class QueueDrain : Runnable {
            override fun run() {
                // This locks the same monitor as the @Synchronized callbacks, so upstream signals
                // and draining never interleave; each pass handles one item.
                while (!cancelled.get()) synchronized(this@FilterDelayObserver) {
                    val t = pollValue(queue)
                    if (t == null) {
                        when {
                            done.get() -> drainComplete()
                            error.get() != null -> drainError(error.get()!!)
                        }
                        return
                    } else {
                        if (loadingPredicate(t)) {
                            // loading is emitted only when no content is queued behind it
                            val next = queue.peek()
                            // onNext never queues a loading item behind another item, so two in a
                            // row fail the drain.
                            if (next != null && loadingPredicate(next)) {
                                throw IllegalStateException("loading events must not be enqueued while waiting for content event!")
                            }
                            // With acceptableContentDelay 300, a loading item at 0 and content at
                            // 100 are both queued. At 300 the loading item is skipped and only the
                            // content is emitted.
                            if (next == null) {
                                lastContentTime.set(System.currentTimeMillis())
                                downstream.onNext(t)
                            }
                        } else { // handle instantly if not loading state
                            downstream.onNext(t)
                        }
                    }
                }
                // Reached only after cancellation, so any items still queued are discarded.
                queue.clear()
            }
        }
    }

}
