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

/**
 * Controller for the QR code screen. It exposes the toolbar's back navigation as an intent and
 * delegates rendering to a diff dispatcher.
 */
class QRCodeController : ScopedMviController<QRCodeScreen.ViewState,
    QRCodeScreen.View,
    QRCodePresenter>(),
    QRCodeScreen.View,
    QRCodeScreen.ViewRenderer {

    private val viewStateDispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.qr_code_controller
        override val presenterClass: Class<QRCodePresenter> = QRCodePresenter::class.java
        // This screen binds no modules of its own
        override val moduleBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> get() = emptyList()
        override val scopeName: String? get() = null
        // The DI scope is closed when this controller is destroyed, so scoped instances do not
        // outlive the screen.
        override val closeScopeOnDestroy: Boolean get() = true
    }

    /**
     * The cast is needed for the two-argument getInstance. The null name asks Toothpick for the
     * unnamed binding of the presenter.
     */
    override fun createPresenter(): QRCodePresenter =
        (scope as ScopeImpl).getInstance(QRCodePresenter::class.java, null)

    /**
     * Each toolbar navigation click emits one Unit to the presenter.
     */
    override fun navigationClickIntent(): Observable<Unit> = qr_code_toolbar.navigationClicks()

    override fun initializeView(rootView : View) {

    }

    override fun renderViewState(viewState: QRCodeScreen.ViewState) {
        viewStateDispatcher.dispatch(previousViewState)
    }
}
