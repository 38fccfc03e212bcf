/*
 * The terms screen contract: a field-less view state with one shared initial instance, a view that
 * renders it, and an empty renderer.
 */
package ru.ralvodex.switips.ui.shops.shop.terms

import ru.ralvodex.base.ui.mvi.core.MviView

interface ShopTermsScreen {

    class ViewState {
        companion object {
            val initialState = ViewState()
        }
    }

    interface View : MviView<ViewState>

    interface ViewRenderer {
    }
}
