/*
 * MVI contract for the service screen: the view emits load requests, the state holds one optional
 * response that stays null until loaded, and copyWith replaces it.
 */
package ru.ralvodex.switips.ui.main.service

import authentication.ServiceResponse
import io.reactivex.Observable
import ru.ralvodex.base.ui.mvi.core.MviView

object ServiceScreen {
    interface View : MviView<ViewState> {
        fun loadServiceIntent(): Observable<Unit>
    }

    data class ViewState(
        val service: ServiceResponse? = null
    ) {
        fun copyWith(response: ServiceResponse?) = copy(service = response)
    }

    interface ViewRenderer {
        fun renderResponse(response: ServiceResponse?)
    }
}
