package ru.ralvodex.switips.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.ralvodex.base.core.util.AppSchedulers

/**
 * This is a singleton, so every caller shares the same schedulers.
 */
object DefaultAppSchedulers : AppSchedulers {
    override fun io(): Scheduler = Schedulers.io()
    override fun computation(): Scheduler = Schedulers.computation()
    override fun mainThread(): Scheduler = AndroidSchedulers.mainThread()
}
