/*
 * Sends and unregisters the push token through a repository and keeps the progress of each call as
 * load, content or error states in an immutable State. Each request goes to createCommand, which
 * maps it to a repository call and wraps each produced state in an Action. reduce then copies that
 * state into the matching State field.
 */
package ru.ralvodex.switips.domain.notifications

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.repository.notifications.NotificationsRepository

class NotificationsModelImpl @Inject constructor(
    private val repository: NotificationsRepository,
    schedulers: AppSchedulers
) : DummyReactiveModel<NotificationsModelImpl.Request, NotificationsModelImpl.State, NotificationsModelImpl.Action>(
    State(), schedulers
),
    NotificationsModel {

    /**
     * toLceEventObservable turns each state of the repository call into the Action that reduce
     * matches below.
     */
    override fun createCommand(request: Request, state: State): Observable<Action> {
        return when (request) {
            is Request.SendPushToken -> repository.registerPushToken()
                .toLceEventObservable { state -> Action.UpdateSendPushTokenState(state) }
            is Request.UnregisterPush -> repository.unregisterPushToken()
                .toLceEventObservable { state -> Action.UpdateUnregisteredPushState(state) }
        }
    }

    /**
     * Each Action replaces exactly one field through copy and leaves the other fields unchanged.
     */
    override fun reduce(state: State, action: Action): State {
        return when (action) {
            is Action.UpdateSendPushTokenState -> state.copy(sendTokenState = action.state)
            is Action.UpdateUnregisteredPushState -> state.copy(unregisterState = action.state)
        }
    }

    override fun sendPushToken() {
        request(Request.SendPushToken)
    }


    /**
     * A null field means that the related request has not yet produced a state.
     */
    data class State(
        val sendTokenState: LceStateGeneric<Unit, Throwable>? = null,
        val sendTimeState: LceStateGeneric<Unit, Throwable>? = null,
        val unregisterState: LceStateGeneric<Unit, Throwable>? = null
    )

    sealed class Action {
        data class UpdateSendPushTokenState(val state: LceStateGeneric<Unit, Throwable>) : Action()
        data class UpdateUnregisteredPushState(val state: LceStateGeneric<Unit, Throwable>) : Action()
    }

    sealed class Request {
        object SendPushToken : Request()
        class UnregisterPush: Request()
    }
}
