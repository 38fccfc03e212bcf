/*
 * Backs the QR code screen as a scoped MVI controller. Its config names the layout and the
 * presenter class and gives no scope name. The presenter is pulled from the screen's Toothpick
 * scope. Toolbar navigation clicks become the back intent, and each rendered state goes to a diff
 * dispatcher together with the previous one.
 */
package ru.ralvodex.switips.ui.cards.qrcode

import android.view.View
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.qr_code_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.cards.R
import toothpick.ScopeImpl
import toothpick.config.Module

class QRCodeController : ScopedMviController<QRCodeScreen.ViewState,
    QRCodeScreen.View,
    QRCodePresenter>(),
    QRCodeScreen.View,
    QRCodeScreen.ViewRenderer {

    /**
     * Built with this controller, which also implements QRCodeScreen.ViewRenderer.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.qr_code_controller
        override val presenterClass: Class<QRCodePresenter> = QRCodePresenter::class.java
        // This screen binds no modules of its own
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> get() = emptyList()
        override val scopeName: String? get() = null
    }

    /**
     * Casts screenScope to ScopeImpl so that getInstance can be called with a null name; a scope
     * of another type makes this cast throw.
     */
    override fun createPresenter(): QRCodePresenter =
        (screenScope as ScopeImpl).getInstance(QRCodePresenter::class.java, null)

    override fun backIntent(): Observable<Unit> = qr_code_toolbar.navigationClicks()

    override fun onViewCreated(rootView : View) {

    }

    override fun render(viewState: QRCodeScreen.ViewState) {
        // Passes previousViewState, kept by the base controller, alongside the new state.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }
}
