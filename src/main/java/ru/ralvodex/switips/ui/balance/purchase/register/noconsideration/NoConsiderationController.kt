/*
 * Conductor controller for a screen that shows a title and a message taken from its screen key and
 * reports OK button taps to the presenter. Once the view is created, it copies both texts from
 * NoConsiderationScreenKey into the text views. It passes clicks through throttleFirst before
 * exposing them as okIntent, which the presenter subscribes to. Rendering does nothing because the
 * view state carries no data, so the screen's content comes only from the key.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.noconsideration

import android.view.View
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.no_consideration_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.balance.R
import toothpick.config.Module

class NoConsiderationController
    : ScopedMviController<NoConsiderationScreen.ViewState, NoConsiderationScreen.View, NoConsiderationPresenter>(),
        NoConsiderationScreen.View {

    // The config uses no extra bindings or modules and no named scope, and asks for the view state
    // to be retained.
    override fun createScopedConfig(): ScopedMviController.Config =
            object : ScopedMviController.Config {
                override val layoutRes = R.layout.no_consideration_controller
                override val presenterClass = NoConsiderationPresenter::class.java
                override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
                override val modules: List<Module> get() = emptyList()
                override val scopeName: String? get() = null
                override val shouldRetainViewState: Boolean get() = true
            }

    override fun onViewCreated(rootView: View) {
        val screenKey = key<NoConsiderationScreenKey>()
        // A null title or message from the key leaves that text view empty, since TextView shows
        // null text as empty.
        no_consideration_controller_title.text = screenKey.titleUser
        no_consideration_controller_message.text = screenKey.msgUser
    }

    override fun createPresenter(): NoConsiderationPresenter {
        return screenScope.getInstance<NoConsiderationPresenter>(NoConsiderationPresenter::class.java)
    }

    override fun render(viewState: NoConsiderationScreen.ViewState) = Unit // no op

    override fun okIntent(): Observable<Unit> = no_consideration_controller_button.clicks().throttleFirst()
}
