/*
 * Runs a language picker screen in an MVI setup: user input leaves as three intent streams (back,
 * save and language choice), and view states come back through render. render passes each new
 * state, together with the previous one, to a ViewStateDiffDispatcher built around this
 * controller, which calls the renderX methods here. A save click clears isBackEnabled, after which
 * neither the toolbar arrow nor system back pushes a back intent. The presenter is taken from the
 * screen's Toothpick scope.
 */
package ru.ralvodex.switips.ui.profile.settings.language

import android.view.View
import androidx.annotation.IdRes
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.language_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.ui.core.mappers.setLoading
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.profile.R
import toothpick.ScopeImpl
import toothpick.config.Module

/**
 * Controller that manages screen for choosing application language
 */
class LanguageController :
    ScopedMviController<LanguageScreen.ViewState, LanguageScreen.View, LanguagePresenter>(),
    LanguageScreen.View,
    LanguageScreen.ViewRenderer {

    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    private val backClicks = PublishRelay.create<Unit>()

    /**
     * Starts true and is set to false only by a save click; nothing here sets it back, so back
     * stays off for the rest of this controller's life.
     */
    private var isBackEnabled = true

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val shouldRetainViewState get() = true
        override val layoutRes = R.layout.language_controller
        override val presenterClass = LanguagePresenter::class.java

        override val additionalBindings get() = ToothpickEmptyModuleBindings
        override val modules get() = emptyList<Module>()
        override val scopeName: String? get() = null
    }

    override fun onViewCreated(rootView: View) {
        language_save.setText(rootView.context.getString(R.string.language_save))

        language_toolbar.setNavigationOnClickListener {
            if (isBackEnabled) backClicks.accept(Unit)
        }
    }

    override fun backIntent(): Observable<Unit> = backClicks

    /**
     * doOnNext runs before the click reaches the presenter, so back is already off when save is
     * handled.
     */
    override fun saveIntent(): Observable<Unit> = language_save.clicks().doOnNext { isBackEnabled = false }

    /**
     * The group emits -1 when no button is checked, so that value is dropped rather than mapped to
     * EN.
     */
    override fun languageChangeIntent(): Observable<Language> = language_group.checkedChanges()
            .filter { it != -1 }
            .map { viewIdToLanguage(it) }

    override fun renderBeforeAfter(beforeAfter: Pair<Language?, Language?>?) {
        beforeAfter?.let {
            // Save is interactive only when the two values differ: (RU, RU) disables it, while
            // (RU, EN) enables it.
            language_save.setInteractive(beforeAfter.first != beforeAfter.second)
        }
    }

    override fun renderLanguage(language: Language?) {
        // A null language leaves the current checked button unchanged.
        language?.let {
            when (it) {
                Language.SYS -> language_sys
                Language.RU -> language_ru
                Language.UK -> language_uk
                Language.EN -> language_en
                Language.KK -> language_kk
            }.isChecked = true
        }
    }

    override fun renderUpdateLanguageState(updateLanguageState: LceStateGeneric<Unit, String>?) {
        updateLanguageState?.let {
            language_save.applyState(it)
            // On success the host activity must be a ConfigChangesActivity, because the cast
            // throws otherwise.
            if (it.isSuccess()) {
                (activity!! as ConfigChangesActivity).setLoading()
            }
            if (it.isError()) {
                showShortError(it.error())
            }
        }
    }

    override fun render(viewState: LanguageScreen.ViewState) {
        // previousViewState lets the dispatcher see the state before this one.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * System back follows the same isBackEnabled rule as the toolbar arrow.
     */
    override fun handleBack(): Boolean {
        if (isBackEnabled) backClicks.accept(Unit)
        // Returns false even when a back intent was sent, so the press is not reported as
        // consumed.
        return false
    }

    /**
     * Requires screenScope to be a ScopeImpl and looks up the presenter with a null name.
     */
    override fun createPresenter(): LanguagePresenter =
        (screenScope as ScopeImpl).getInstance(LanguagePresenter::class.java, null)

    /**
     * Any id not listed below, including language_en's, maps to EN.
     */
    private fun viewIdToLanguage(@IdRes id: Int): Language = when (id) {
        R.id.language_sys -> Language.SYS
        R.id.language_ru -> Language.RU
        R.id.language_uk -> Language.UK
        R.id.language_kk -> Language.KK
        else -> Language.EN
    }
}
