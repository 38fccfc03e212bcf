/*
 * Drives the shop terms screen with a fixed state. It listens to no intents and starts from the
 * screen's shared initial state. Its reducer hands back each previous state unchanged and produces
 * no command.
 */
package ru.ralvodex.switips.ui.shops.shop.terms

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import toothpick.Scope

class ShopTermsPresenter @Inject constructor(
        val scope: Scope,
        schedulers: AppSchedulers
) : BaseMviPresenter<ShopTermsScreen.View, ShopTermsScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * The list is empty, so no view event ever reaches reduce.
     */
    override fun createIntents(): List<Observable<out ScreenEvent>> {
        return listOf(
        )
    }

    override val initialState: ShopTermsScreen.ViewState get() {
        return ShopTermsScreen.ViewState.initialState
    }

    override fun reduce(previousState: ShopTermsScreen.ViewState, event: ScreenEvent): ShopTermsScreen.ViewState = previousState
    /**
     * Returns null for every event, so no command is produced.
     */
    override fun commandReducer(previousState: ShopTermsScreen.ViewState, newState: ShopTermsScreen.ViewState, event: ScreenEvent): (() -> Unit)? = null
}
