/*
 * Drives a promocode list screen in an MVI loop: view callbacks and PromocodeModel streams are
 * mapped to ScreenEvent values, reduce folds each event into a new ViewState, and commandReducer
 * picks a side effect to run for it. Paging is requested from the model, with the first page on
 * first attach and later pages on each next-page event. Results come back through
 * observePromotions and loadPromocodesState. Every PromocodeEvent, for both its state change and
 * its effect, is handed to PromocodeDelegatePresenter, which is built from the same model, router
 * and resource reader.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import android.content.ClipboardManager
import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.promocode.PromocodeModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.core.util.WebManager
import ru.ralvodex.switips.ui.promocode.profile.promocodelist.PromocodeListScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Scope

class PromocodeListPresenter(
    val promocodeModel: PromocodeModel,
    val typePromocodes: PromocodeListController.TypePromocodes,
    private val resourceReader: ResourceReader,
    webManager: WebManager,
    clipboardManager: ClipboardManager,
    appRouter: Router<SwitipsRoute, in RouteContext>,
    scope: Scope,
    schedulers: AppSchedulers
) : BaseMviPresenter<PromocodeListScreen.View, ViewState, ScreenEvent>(schedulers) {

    /**
     * Created once per presenter with the same promocodeModel and resourceReader, so promocode
     * events and paging events act on one model.
     */
    private val promocodeDelegatePresenter =
        PromocodeDelegatePresenter(clipboardManager, appRouter, promocodeModel, resourceReader, webManager, scope)

    /**
     * A getter, so each read builds a fresh ViewState with every field null.
     */
    override val initialState: ViewState get() {
        return ViewState(null, null, null, null, null)
    }

    override fun createIntents(): List<Observable<out ScreenEvent>> {
        // observeOpenAction and loadPromocodesState are also subscribed in pageIntents, so each
        // emission yields two events: GetPromocode plus OpenPromocode, and LoadPromocodeState plus
        // LoadPageStateChange.
        val promocodeIntents = listOf(
            intent(PromocodeListScreen.View::observeCopyTextPromocode).map { CopyTextPromocodeStarted("") },
            intent(PromocodeListScreen.View::observeDismissTextCopy).map { DismissCopyTextPromocodeStarted() },

            intent(PromocodeListScreen.View::observeOpenAction)
                .map { GetPromocode(it) },

            intent { promocodeModel.loadPromocodesState() }.map { state ->
                LoadPromocodeState(
                    LceStateGeneric(
                        state.isLoading,
                        state.content,
                        state.error?.let { it.errorToUiMessage(resourceReader) }
                    )
                )
            },

            intent { promocodeModel.imagePromocode() }
                .map { ShowImagePromocode(it.promocode, it.promocodeText) },

            intent { promocodeModel.textPromocode() }
                .map { ShowTextPromocode(it.promocode) },

            intent(PromocodeListScreen.View::observeGotoShopClicks).map { StartGotoShop },
            intent(PromocodeListScreen.View::observeRuleClicks).map { StartOpenRule }
        )

        val pageIntents = listOf(
            intent { promocodeModel.observePromotions() }
                .map { LoadPageResult(it) },

            intent { promocodeModel.loadPromocodesState() }.map {
                // Errors become UI text through errorToUiMessage before reduce runs, so the state
                // carries display-ready messages and a null error stays null.
                LoadPageStateChange(
                    LceStateGeneric(
                        it.isLoading,
                        it.content,
                        it.error?.let { error -> error.errorToUiMessage(resourceReader) }
                    )
                )
            },

            intent(PromocodeListScreen.View::observeNextPage)
                .map { LoadNextPageStarted(it) },

            intent(PromocodeListScreen.View::observeOpenAction)
                .map { OpenPromocode(it) }
        )
        return pageIntents + promocodeIntents
    }

    /**
     * Requests page number 1 with size 20, matching the size-then-number order used for later
     * pages; the copy flag comes from the list type and is passed the same way on every request.
     */
    override fun onFirstAttach() {
        promocodeModel.loadPage(
            20, 1, typePromocodes.isCopyEnabled()
        )
    }

    /**
     * Returns the effect to run after an event has been reduced, or null when the event has none.
     */
    override fun commandReducer(previousState: ViewState, newState: ViewState, event: ScreenEvent): (() -> Any?)? {
        return when (event) {
            is LoadPageStateChange -> {
                // Each paging state change queues ClearErrorMessage, whose reduction sets error to
                // null, so an old error is dropped whenever loading reports again.
                command(ClearErrorMessage)
            }
            is LoadNextPageStarted -> {
                // Loading runs as an effect rather than inside reduce; its results come back
                // through the model streams as LoadPageResult and LoadPageStateChange.
                command {
                    promocodeModel.loadPage(
                        event.page.size, event.page.number, typePromocodes.isCopyEnabled()
                    )
                }
            }
            is PromocodeEvent -> {
                // The delegate receives both states, so it can base its effect on what the
                // reduction changed.
                promocodeDelegatePresenter.createEffect(previousState, newState, event)
            }
            else -> null
        }
    }

    /**
     * The when has no else, so every ScreenEvent type must match a branch; events not named here,
     * such as ShowTextPromocode, have to fall under one of the listed types, and adding a new
     * event type needs a branch.
     */
    override fun reduce(previousState: ViewState, event: ScreenEvent): ViewState {
        return when (event) {
            is LoadPageStateChange -> previousState.copy(
                nextPageState = event.state
            )
            is LoadPageResult -> previousState.copy(
                nextPage = event.promotions
            )
            is ClearErrorMessage -> previousState.copy(
                error = null
            )
            is OpenPromocode -> previousState
            is LoadNextPageStarted -> previousState
            is PromocodeEvent -> promocodeDelegatePresenter.reduce(previousState, event)
        }
    }
}
