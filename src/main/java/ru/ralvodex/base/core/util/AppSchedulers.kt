/*
 * RxJava schedulers behind an interface; ui() returns mainThread() unless an implementation
 * overrides it.
 */
package ru.ralvodex.base.core.util

import io.reactivex.Scheduler

interface AppSchedulers {
    fun io(): Scheduler
    fun computation(): Scheduler
    fun mainThread(): Scheduler
    fun ui(): Scheduler = mainThread()
}
