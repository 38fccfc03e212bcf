/*
 * Gives the Mosby MVI presenter one of two state streams from the presenter's models, picked by
 * the constructor id, and any other id makes bind throw NullPointerException. The view argument is
 * unused. The presenter and its models are cast to concrete classes, so other implementations fail
 * with ClassCastException.
 */
package ru.ralvodex.switips.ui.profile.settings

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.authentication.AuthenticationModelImpl
import ru.ralvodex.switips.domain.profile.ProfileModelImpl

class SettingsIntentBinder<V : MvpView, I>(private val id: Int, private val presenter: Any) : MviBasePresenter.ViewIntentBinder<SettingsScreen.View, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: SettingsScreen.View): Observable<Any> {
        // id selects which intent source this binder provides
        return when (id) {
            // Id 0 passes the authentication model's logoutState through unchanged.
            0 -> {
                val presenter = presenter as SettingsPresenter
                (presenter.authenticationModel as AuthenticationModelImpl).logoutState
            }
            // Id 1 keeps only UpdatePush states, unwraps their value and drops consecutive
            // repeats, so values true, true, false emit true, then false.
            1 -> {
                val presenter = presenter as SettingsPresenter
                val profileModel = presenter.profileModel
                (profileModel as ProfileModelImpl).stateChanges
                        .filter { it is UpdatePush }
                        .map { (it as UpdatePush).value }
                        .distinctUntilChanged()
            }
            else -> throw NullPointerException()
        } as Observable<Any>
    }

}
