package ru.ralvodex.switips.ui.shops.shop.terms

interface ShopTermsScreen {

    /**
     * Has no fields; initialState is a single shared instance.
     */
    class ViewState {
        companion object {
            val initialState = ViewState()
        }
    }

    interface ViewRenderer {
    }
}
