/*
 * Rx error consumer that logs the received Throwable at debug level through Timber.
 */
package ru.ralvodex.switips.repository.pushsetting

import io.reactivex.functions.Consumer

import timber.log.Timber

object PushCheckedErrorConsumer : Consumer<Any> {
    override fun accept(t: Any) {
        Timber.d(t as Throwable)
    }
}
