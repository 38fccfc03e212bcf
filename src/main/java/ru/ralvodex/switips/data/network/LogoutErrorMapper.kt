/*
 * Lets a failed logout still count as success: a NetworkError.ServerError.InvalidToken error
 * becomes a completed Completable, and any other error is passed on unchanged, fitting
 * Completable.onErrorResumeNext.
 */
package ru.ralvodex.switips.data.network

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.functions.Function

import ru.ralvodex.switips.domain.entities.errors.network.NetworkError

internal object LogoutErrorMapper: Function<Throwable, CompletableSource> {
    override fun apply(errorThrowable: Throwable) : CompletableSource {
        return when (errorThrowable) {
        // the logout process is successful even if the token is invalid
        is NetworkError.ServerError.InvalidToken -> Completable.complete()
        else -> Completable.error(errorThrowable)
    }
    }
}
