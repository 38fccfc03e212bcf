/*
 * Exposes the profile repository's language stream as AppAboutModel, while the inherited
 * ReactiveModel machinery stays inert because Request and Result have no subclasses and State
 * holds no data.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.Language

import javax.inject.Inject

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.switips.repository.profile.ProfileRepository

class AppAboutModelImpl @Inject constructor(
        private val profileRepository: ProfileRepository,
        schedulers: AppSchedulers
) : ReactiveModel<AppAboutModelImpl.Request, AppAboutModelImpl.State, AppAboutModelImpl.Result>(
        initialState = State.initial,
        schedulers = schedulers
), AppAboutModel {

    class State {
        companion object {
            val initial = State()
        }
    }

    sealed class Request
    sealed class Result

    override fun createCommand(request: Request, state: State): Observable<Result> {
        return Observable.just<Result>(null)
    }

    /**
     * Every reduction yields the shared initial State, so the state never changes.
     */
    override fun reduce(previousState: State, commandResult: Result): State {
        return State.initial
    }

    /**
     * Delegates straight to the repository with no scheduler applied here, so subscribers see its
     * emissions, errors and threading unchanged.
     */
    override fun observeLanguage(): Observable<Language> = profileRepository.observeLanguage()

}
