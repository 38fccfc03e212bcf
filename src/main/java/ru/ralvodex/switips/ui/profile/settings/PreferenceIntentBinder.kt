/*
 * Supplies one of two preference streams to the Mosby MVI presenter, chosen by the constructor id,
 * and any other id makes bind throw NullPointerException. The view argument is unused. Instead the
 * streams come from the presenter's models, which are cast to their concrete implementation
 * classes, so a presenter that is not a SettingsPresenter, or models of another implementation,
 * fail with ClassCastException.
 */
package ru.ralvodex.switips.ui.profile.settings

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepositoryImpl

class PreferenceIntentBinder<V : MvpView, I>(private val id: Int, private val presenter: Any) : MviBasePresenter.ViewIntentBinder<SettingsScreen.View, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun bind(view: SettingsScreen.View): Observable<Any> {
        // id selects which intent source this binder provides
        return when (id) {
            // Id 1 exposes the push setting persistence's isChecked stream unchanged.
            1 -> {
                val presenter = presenter as SettingsPresenter
                val profileModel = presenter.profileModel
                val pushSettingRepository = (profileModel as ProfileModelImpl).pushSettingRepository
                (pushSettingRepository as PushSettingRepositoryImpl).persistence.isChecked
            }
            0 -> {
                val presenter = presenter as SettingsPresenter
                val prefsModel = presenter.prefsModel
                // The flag is read once at bind time, so later theme changes are not emitted by
                // this stream.
                Observable.just((prefsModel as AppPreferencesModelImpl).isUseLightThemeEnabled)
            }
            else -> throw NullPointerException()
        } as Observable<Any>
    }

}
