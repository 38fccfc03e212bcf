/*
 * Screen that lists the payment receivers of one payment category, built on a scoped MVI
 * controller. createScopedConfig supplies the layout, the presenter class and the DI modules.
 * createPresenter builds the presenter from the screen key's category and from instances in
 * screenScope. The view exposes back, receiver and search clicks as observables. render passes
 * each new view state, together with the previous one, to a ViewStateDiffDispatcher that has this
 * controller as its renderer. searchClicks depends on onViewCreated having run first, because
 * onViewCreated sets searchItem from the inflated menu.
 */
package ru.ralvodex.switips.ui.payments.allreceivers

import androidx.core.graphics.drawable.DrawableCompat
import com.jakewharton.rxbinding3.view.clicks
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.view.MenuItem
import android.view.View
import androidx.core.view.forEach
import androidx.recyclerview.widget.LinearLayoutManager
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.all_receiver_controller.*
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.payments.R
import toothpick.Scope
import toothpick.config.Module

class AllReceiverController: ScopedMviController<
    AllReceiverScreen.ViewState,
    AllReceiverScreen.View,
    AllReceiverPresenter>(),
    AllReceiverScreen.View, AllReceiverScreen.ViewRenderer {

    /**
     * Handed to the adapter; receiverClicks reads taps through the adapter's clicks stream,
     * throttled.
     */
    private val publishRelay: PublishRelay<PaymentReceiver> = PublishRelay.create()
    private var receiverAdapter = ReceiverAdapter(publishRelay)
    /**
     * Null until onViewCreated finds the search action in the menu.
     */
    private var searchItem: MenuItem? = null
    private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher(this)

    override fun createScopedConfig(): Config {
        return object : Config {
            override val layoutRes = R.layout.all_receiver_controller
            override val presenterClass = AllReceiverPresenter::class.java
            override val modules: List<Module>
                get() = listOf(
                    DomainPaymentsModule()
                )
            override val additionalBindings = ToothpickEmptyModuleBindings
            override val shouldRetainViewState = true
            override val scopeName: String? = null

        }
    }

    override fun backClicks(): Observable<Unit> {
            return all_receiver_toolbar.navigationClicks()
        }

    override fun receiverClicks(): Observable<PaymentReceiver> {
        return receiverAdapter.clicks.throttleFirst()
    }

    override fun onViewCreated(rootView: View) {
        all_receiver_toolbar.title = key<AllReceiverScreenKey>().categoryPayment.title
        // RETAIN_DETACH keeps the view when the controller is detached instead of destroying it,
        // so the list and menu survive being pushed off screen.
        retainViewMode = Controller.RetainViewMode.RETAIN_DETACH
        all_receiver_toolbar.inflateMenu(R.menu.receiver_menu)
        all_receiver_toolbar.menu.forEach { menuItem ->
            // Tint each menu icon with the theme's primary text color
            val color = rootView.context.getColorFromAttribute(android.R.attr.textColorPrimary)
            // The icon is wrapped before tinting so the tint applies through DrawableCompat on all
            // API levels.
            val drawable = DrawableCompat.wrap(menuItem.icon)
            DrawableCompat.setTint(drawable, color)
            menuItem.icon = drawable
            if (menuItem.itemId == R.id.receiver_search_action) {
                searchItem = menuItem
            }
        }
        all_receiver_list.layoutManager = LinearLayoutManager(rootView.context)
    }

    override fun renderReceivers(list: List<PaymentReceiver>?) {
        // A null list leaves the current items unchanged. The cast succeeds because the adapter
        // was just set to receiverAdapter.
        list?.let { paymentReceivers ->
            all_receiver_list.adapter = receiverAdapter
            (all_receiver_list.adapter as ReceiverAdapter).setItems(paymentReceivers)
        }
    }

    override fun renderPaymentAvailableState(generic: LceStateGeneric<Unit, String>?) {
        if (generic == null) return
        generic.isLoading
        generic.isContent
        // Only the error case is shown. When isError is true, error is asserted non-null and shown
        // as a short message.
        if (generic.isError) {
            showShortError(
                generic.error!!
            )
        }

    }

    override fun searchClicks(): Observable<Unit> {
            // If the search item was not found, this returns an empty observable, which completes
            // without emitting, so no search clicks ever arrive.
            return (searchItem?.let { it.clicks() }
                ?: Observable.empty<Unit>()).throttleFirst()
        }

    override fun render(viewState: AllReceiverScreen.ViewState) {
        // The previous state is passed along so the dispatcher can compare it with the new one.
        viewStateDispatcher.dispatch(
            viewState,
            previousViewState
        )
    }

    override fun createPresenter(): AllReceiverPresenter {
        // The router from screenScope is cast, without a check, to the typed Router<SwitipsRoute,
        // RouteContext> that the presenter expects.
        return AllReceiverPresenter(
            key<AllReceiverScreenKey>().categoryPayment,
            screenScope.getInstance(PaymentsModel::class.java),
            screenScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            screenScope.getInstance(ResourceReader::class.java),
            screenScope.getInstance(Scope::class.java),
            screenScope.getInstance(AppSchedulers::class.java)
        )
    }


}
