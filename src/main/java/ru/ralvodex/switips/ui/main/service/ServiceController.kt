/*
 * Shows the service message screen. Once its view exists it fires a load request, and the
 * presenter turns the loaded response into view state. Render passes that state, with the previous
 * one, to a dispatcher built around this controller, and renderResponse fills the views from a
 * response. The host activity must implement ServiceActivity, because both the skip action and the
 * NONE state cast it to close the screen.
 */
package ru.ralvodex.switips.ui.main.service

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import authentication.ServiceResponse
import authentication.ServiceState
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.authentication.Link
import ru.ralvodex.switips.domain.main.di.DomainMainModule
import ru.ralvodex.switips.ui.main.R
import toothpick.config.Module

class ServiceController : ScopedMviController<ServiceScreen.ViewState, ServiceScreen.View, ServicePresenter>(),
    ServiceScreen.View, ServiceScreen.ViewRenderer {

    val viewStateDispatcher = ViewStateDiffDispatcher(this)

    /**
     * The config gives the layout and the presenter class, DomainMainModule for dependencies, no
     * extra bindings and a null scope name.
     */
    override fun createScopedConfig(): ScopedMviController.Config {
            return object : ScopedMviController.Config {
                override val layoutRes = R.layout.service_controller
                override val presenterClass = ServicePresenter::class.java
                override val modules: List<Module>
                    get() = listOf<Module>(DomainMainModule())
                override val additionalBindings: ToothpickModuleBindings
                    get() = ToothpickEmptyModuleBindings
                override val scopeName: String?
                    get() = null
            }
        }

    /**
     * The presenter is resolved from screenScope rather than built directly, so its injected
     * constructor gets the scope's dependencies.
     */
    override fun createPresenter(): ServicePresenter = screenScope.getInstance(ServicePresenter::class.java)
    override fun render(viewState: ServiceScreen.ViewState) =
        viewStateDispatcher.dispatch(viewState, previousViewState)

    // Event id 1 requests loading of the service info
    override fun loadServiceIntent(): Observable<Unit> = eventRelay.filterEvents(1)

    override fun onViewCreated(rootView: View) {
        // Fires the load request as soon as the view exists; the first value of the pair must
        // match the id filtered above.
        eventRelay.accept(1 to Unit)
        rootView.findViewById<TextView>(R.id.action_skip)!!.setOnClickListener {
            (activity!! as ServiceActivity).finishService()
        }
    }

    fun openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

    override fun renderResponse(response: ServiceResponse?) {
        response?.apply {
            when (state) {
                // CRITICAL removes the skip action, leaving continue, when a link exists, as the
                // only way on.
                ServiceState.CRITICAL -> {
                    view!!.findViewById<TextView>(R.id.action_skip)!!.visibility = View.GONE
                    setContinueLink(link)
                }
                ServiceState.INFO -> setContinueLink(link)
                // NONE closes the screen through the host activity; any other state leaves both
                // buttons as they are.
                ServiceState.NONE -> (activity!! as ServiceActivity).finishService()
                else -> Unit
            }

            view!!.findViewById<TextView>(R.id.service_title)!!.text = titleText
            view!!.findViewById<TextView>(R.id.service_text)!!.text = text
            // A null link gives the button null text; for CRITICAL and INFO, setContinueLink has
            // already hidden it.
            view!!.findViewById<Button>(R.id.action_continue)!!.text = link?.action
        }
    }

    fun setContinueLink(link: Link?) {
        if (link != null)
            view!!.findViewById<Button>(R.id.action_continue)!!.setOnClickListener { openUrl(link.link) }
        else
            view!!.findViewById<Button>(R.id.action_continue)!!.visibility = View.GONE
    }
}
