/*
 * Reactive password-change model. changePassword schedules a Password request, createCommand turns
 * it into the repository call wrapped as a stream of PasswordStateChange results, and reduce
 * copies each result's state into State. profileNewPasswordChanges reads those states from
 * stateChanges and skips the initial empty one. The ReactiveModel base class runs the request,
 * command and reduce cycle on the supplied schedulers.
 */
package ru.ralvodex.switips.domain.changepass

import ru.ralvodex.base.ui.core.util.toLceEventObservable

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.repository.changepassword.PasswordRepository
import ru.ralvodex.switips.repository.changepassword.PasswordRepositoryImpl

class PasswordModelImpl(private val repository: PasswordRepository,
                      appSchedulers: AppSchedulers)
    : ReactiveModel<PasswordModelImpl.Request, PasswordModelImpl.State, PasswordModelImpl.Result>(
    initialState = State(),
    schedulers = appSchedulers
), PasswordModel {

    data class State(val passwordState: LceStateGeneric<Unit, Throwable>? = null)

    sealed class Request {
        data class Password(val password: String, val confirmPassword: String): Request()
    }

    sealed class Result {
        data class PasswordStateChange(val state: LceStateGeneric<Unit, Throwable>): Result()
    }

    /**
     * Requires the bound repository to be PasswordRepositoryImpl, since the cast throws for any
     * other implementation.
     */
    override fun createCommand(request: Request, state: State): Observable<Result> {
        return when (request) {
            is Request.Password -> (repository as PasswordRepositoryImpl).changePassword(request.password, request.confirmPassword)
                    .toLceEventObservable { Result.PasswordStateChange(it) }
        }
    }

    override fun reduce(previousState: State, commandResult: Result): State {
        return when (commandResult) {
            is Result.PasswordStateChange -> previousState.copy(passwordState = commandResult.state)
        }
    }

    /**
     * Filtering before mapping keeps the extractor's non-null assertion away from the initial
     * state, whose passwordState is null.
     */
    override fun profileNewPasswordChanges(): Observable<LceStateGeneric<Unit, Throwable>> =
        stateChanges.filter(HasPasswordStatePredicate).map(PasswordStateExtractor)

    override fun changePassword(password: String, confirmPassword: String) {
        schedule(Request.Password(password, confirmPassword))
    }
}
