/*
 * Runs the QR code screen in the MVI presenter base. The view's back intent is mapped to a
 * BackStarted event. The reducer returns the previous state unchanged. The command reducer answers
 * BackStarted with router.backPress().
 */
package ru.ralvodex.switips.ui.cards.qrcode

import io.reactivex.Observable

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.cards.CardModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute

import toothpick.Scope

class QRCodePresenter(
        private val scope: Scope,
        private val router: Router<SwitipsRoute, RouteContext>,
        private val cardModel: CardModel,
        private val resourceReader: ResourceReader,
        schedulers: AppSchedulers
) : BaseMviPresenter<QRCodeScreen.View, QRCodeScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * The getter has no backing field, so each read builds a new empty ViewState.
     */
    override val initialState: QRCodeScreen.ViewState get() = QRCodeScreen.ViewState()

    /**
     * This is the only intent stream, and each back emission from the bound view becomes a new
     * BackStarted.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> = listOf(
            intent { view: QRCodeScreen.View ->
                view.backIntent()
            }.map { BackStarted() }
    )

    override fun reduce(
            previousState: QRCodeScreen.ViewState,
            event: ScreenEvent
    ): QRCodeScreen.ViewState {
        // ScreenEvent is sealed, so adding a subclass makes this and the command when fail to
        // compile until both handle it.
        return when (event) {
            is BackStarted -> previousState
        } // no state transitions
    }

    override fun commandReducer(
            previousState: QRCodeScreen.ViewState,
            newState: QRCodeScreen.ViewState,
            event: ScreenEvent
    ): () -> Unit {
        return when (event) {
            is BackStarted -> {
                router.backPress()
            }
        }
    }

    override fun unbindIntents() {
    }
}
