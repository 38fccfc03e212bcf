package ru.ralvodex.switips.ui.promotions.shoppromotions

import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

interface AllShopPromotionsScreen {

    /**
     * Empty state: reduce always returns it unchanged.
     */
    class ViewState

    // пока тут возможен только интент "назад", поэтому Unit
    interface View: MviView<ViewState> {

        fun backIntent(): Observable<Unit>
    }

    interface ViewRenderer
}
