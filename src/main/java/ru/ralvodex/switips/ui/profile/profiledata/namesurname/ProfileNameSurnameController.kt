/*
 * An MVI controller for the name and surname edit screen. It turns user input into Rx streams the
 * presenter can subscribe to: field edits merged into (name, surname) pairs, save clicks, and
 * toolbar navigation clicks. It renders each view state by passing it, with the previous one, to a
 * dispatcher that calls back into this controller's render methods. Those methods fill the fields,
 * enable or disable the save button, and lock the inputs while a send is loading. The presenter is
 * taken from the screen's Toothpick scope.
 */
package ru.ralvodex.switips.ui.profile.profiledata.namesurname

import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.profile_name_surname_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiNameSurname
import toothpick.config.Module

internal class ProfileNameSurnameController : ScopedMviController<ProfileNameSurnameScreen.ViewState, ProfileNameSurnameScreen.View, ProfileNameSurnamePresenter>(), ProfileNameSurnameScreen.View, ProfileNameSurnameScreen.ViewRenderer {
    /**
     * The dispatcher gets this controller as the target of its calls and is fed both the new and
     * the previous view state in render.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * Adds no Toothpick modules or bindings and no scope name, and asks the base controller to
     * keep the view state.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes: Int = R.layout.profile_name_surname_controller
        override val presenterClass: Class<ProfileNameSurnamePresenter> = ProfileNameSurnamePresenter::class.java
        override val modules: List<Module> = listOf()
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val scopeName: String? = null
        override val shouldRetainViewState: Boolean get() = true
    }

    override fun nameSurnameChanges(): Observable<Pair<String, String>> {
            // skip(1) drops the value RxBinding emits on subscribe. Debouncing on the main thread
            // makes a typing burst yield one value, and it lets TextPairMapper read the other
            // field safely. distinctUntilChanged then drops a repeat: typing "Ann", then "Anna",
            // then back to "Ann" emits nothing new.
            val nameChanges = profile_name_text
                    .textChanges()
                    .skip(1L)
                    .debounce(250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(StringMapper.NAME_TEXT_MAPPER)
                    .distinctUntilChanged()
                    .map(TextPairMapper(0, this))
            val surnameChanges = profile_surname_text
                    .textChanges()
                    .skip(1L)
                    .debounce(250L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(StringMapper.SURNAME_TEXT_MAPPER)
                    .distinctUntilChanged()
                    .map(TextPairMapper(1, this))
            // An edit in either field emits the full pair, always in (name, surname) order.
            return Observable.merge(nameChanges, surnameChanges)
        }

    override fun saveClicks(): Observable<Unit> = profile_name_surname_save
                .clicks()
                .throttleFirst()

    override fun render(viewState: ProfileNameSurnameScreen.ViewState) = viewStateDispatcher.dispatch(viewState, previousViewState)

    override fun onViewCreated(rootView: View) {
        profile_name_surname_save.setText(rootView.resources.getString(R.string.action_save))
    }

    override fun navigationClicks(): Observable<Unit> = profile_name_surname_toolbar.navigationClicks()

    override fun createPresenter(): ProfileNameSurnamePresenter {
        return screenScope.getInstance(ProfileNameSurnamePresenter::class.java)
    }

    override fun setSaveEnabled(enabled: Boolean) {
        profile_name_surname_save.isEnabled = enabled
    }

    /**
     * A null model or null parts clear the fields. setText also fires textChanges, so rendered
     * text returns through nameSurnameChanges after the debounce unless it equals the last value.
     */
    override fun renderNameSurname(nameSurname: UiNameSurname?) {
        val name = nameSurname?.name ?: ""
        val surname = nameSurname?.surname ?: ""
        profile_name_text.setText(name)
        profile_surname_text.setText(surname)
    }

    /**
     * A null state leaves the button as it is but counts as not loading, so both fields are
     * re-enabled. An error state must carry a non-null error for the `!!`.
     */
    override fun renderSendState(state: LceStateGeneric<Unit, String>?) {
        if (state != null && state.isError) {
            showShortError(state.error!!)
        }
        val loading = state?.isLoading ?: false
        if (state != null) {
            profile_name_surname_save.applyState(state)
        }
        // The inputs stay locked while saving, so the texts cannot change during a send.
        profile_name_text.isEnabled = !loading
        profile_surname_text.isEnabled = !loading
    }

    /**
     * Both modes produce the same string and only name the two shared instances. Any other mode
     * throws.
     */
    private class StringMapper(private val mode: Int) : Function<CharSequence, String> {
        override fun apply(sequence: CharSequence): String = when (mode) {
            0 -> sequence.toString()
            1 -> sequence.toString()
            else -> throw kotlin.KotlinNullPointerException()
        }

        companion object {
            val NAME_TEXT_MAPPER = StringMapper(0)
            val SURNAME_TEXT_MAPPER = StringMapper(1)
        }
    }

    // Pairs the changed text with the current text of the other field (mode 0: name changed, mode 1: surname changed)
    private class TextPairMapper(private val mode: Int, private val controller: ProfileNameSurnameController) : Function<String, Pair<String, String>> {
        /**
         * Reads the other field's text when the value arrives. For example, with the surname
         * "Smith" and the name changed to "Ann", mode 0 returns ("Ann", "Smith").
         */
        override fun apply(t: String): Pair<String, String> {
            return when (mode) {
                0 -> {
                    val surname: String = controller.profile_surname_text.text.toString()
                    return Pair(t, surname)
                }
                1 -> {
                    val name: String = controller.profile_name_text.text.toString()
                    return Pair(name, t)
                }
                else -> throw kotlin.KotlinNullPointerException()
            }
        }
    }
}
