/*
 * Defines the view contract and an empty view-state class for the country-select-or-shops screen.
 */
package ru.ralvodex.switips.ui.shops

import ru.ralvodex.base.ui.mvi.core.MviView

@Suppress("UNCHECKED_CAST")
interface CountrySelectOrShopsScreen {

    interface View : MviView<ViewState>

    class ViewState
}
