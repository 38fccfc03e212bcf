/*
 * MVI screen listing payment categories beside buttons for transfers between accounts and for
 * withdrawals. Its presenter comes from the controller's Toothpick scope, which is built with the
 * payments and balance domain modules. The intent methods return click observables read from the
 * current view. render hands each new view state and the previous one to ViewStateDiffDispatcher,
 * with this controller as the ViewRenderer. The list helper and its adapter exist only between
 * onViewCreated and onDestroyView.
 */
package ru.ralvodex.switips.ui.payments.category

import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.balance.di.DomainBalanceModule
import ru.ralvodex.switips.domain.entities.payments.CategoryPayment
import ru.ralvodex.switips.domain.payments.DomainPaymentsModule
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.payments.R
import toothpick.ScopeImpl
import toothpick.config.Module

class CategoryPaymentsController :
    ScopedMviController<CategoryPaymentsScreen.ViewState,
        CategoryPaymentsScreen.View,
        CategoryPaymentsPresenter>(),
    CategoryPaymentsScreen.View,
    CategoryPaymentsScreen.ViewRenderer {

    /**
     * Keeps the view state across view re-creation and uses no named scope and no extra bindings.
     */
    override fun createScopedConfig(): Config {
        return object : Config {
            override val presenterClass: Class<CategoryPaymentsPresenter> get() = CategoryPaymentsPresenter::class.java

            override val layoutRes: Int get() = R.layout.all_payments_controller

            override val shouldRetainViewState: Boolean get() = true

            override val scopeName: String? get() = null

            override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings

            override val modules: List<Module> get() = listOf(DomainPaymentsModule(), DomainBalanceModule())
        }
    }

    /**
     * Non-null only while a view exists; both categoryPaymentClicks and renderCategoryPayments
     * depend on it.
     */
    private var listHelper: CategoryPaymentListHelper? = null

    /**
     * These intent methods use containerView!!, so they must only be called while the view exists.
     */
    override fun backClicks(): Observable<Unit> =
        containerView!!.findViewById<Toolbar>(R.id.all_payments_toolbar)!!.navigationClicks()

    override fun categoryPaymentClicks(): Observable<CategoryPayment> {
        val helper = listHelper
        // Without a view there is no adapter, so the result is an empty observable; it completes
        // at once and never picks up a list created later.
        val clicks: Observable<CategoryPayment> = if (helper != null) {
            (helper.list.adapter as CategoryPaymentsAdapter).clicks
        } else {
            Observable.empty()
        }
        return clicks.throttleFirst()
    }

    /**
     * The card and its title trigger the same action. Each stream is throttled on its own, so a
     * card tap and a title tap close together can both pass.
     */
    override fun transactionBetweenAccountsClicks(): Observable<Unit> =
        Observable.merge(
            containerView!!.findViewById<CardView>(R.id.transaction_between_accounts)!!.clicks().throttleFirst(),
            containerView!!.findViewById<TextView>(R.id.transaction_between_accounts_title)!!.clicks()
                .throttleFirst()
        )

    override fun withdrawFundsClicks(): Observable<Unit> =
        Observable.merge(
            containerView!!.findViewById<CardView>(R.id.withdraw_funds)!!.clicks().throttleFirst(),
            containerView!!.findViewById<TextView>(R.id.withdraw_funds_title)!!.clicks().throttleFirst()
        )

    /**
     * Unlike the other click streams, this one is not throttled.
     */
    override fun paymentsUpdateClicks(): Observable<Unit> =
        containerView!!.findViewById<TextView>(R.id.all_payments_textView)!!.clicks()

    /**
     * Created at construction with this controller as the renderer.
     */
    private val dispatcher = ViewStateDiffDispatcher(this)

    override fun render(viewState: CategoryPaymentsScreen.ViewState) {
        // The previous state is passed along so the dispatcher can compare the two.
        dispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Null and empty differ. With emptyList(), the empty text is shown and the header, list
     * container and linearLayout are hidden. With null, all four are hidden.
     */
    override fun renderCategoryPayments(categoryPayments: List<CategoryPayment>?) {
        if (categoryPayments.isNullOrEmpty()) {
            containerView!!.findViewById<TextView>(R.id.payments_empty_text)!!.visibility =
                if (categoryPayments == null) View.GONE else View.VISIBLE
            containerView!!.findViewById<TextView>(R.id.all_payments_textView)!!.visibility = View.GONE
            containerView!!.findViewById<ConstraintLayout>(R.id.all_payments_list_view)!!.visibility =
                View.GONE
            containerView!!.findViewById<LinearLayout>(R.id.linearLayout)!!.visibility = View.GONE
        } else {
            containerView!!.findViewById<TextView>(R.id.payments_empty_text)!!.visibility = View.GONE
            containerView!!.findViewById<TextView>(R.id.all_payments_textView)!!.visibility =
                View.VISIBLE
            containerView!!.findViewById<ConstraintLayout>(R.id.all_payments_list_view)!!.visibility =
                View.VISIBLE
            containerView!!.findViewById<LinearLayout>(R.id.linearLayout)!!.visibility = View.VISIBLE
        }
        // Items are replaced only for a non-null list while the helper exists, so an empty list
        // clears the adapter. notifyDataSetChanged then rebinds every row.
        categoryPayments?.let { payments ->
            listHelper?.let { helper ->
                (helper.list.adapter as CategoryPaymentsAdapter).setItems(payments)
                (helper.list.adapter as CategoryPaymentsAdapter).notifyDataSetChanged()
            }
        }

    }

    override fun renderPaymentsAvailableState(state: LceStateGeneric<Unit, String>?) {
        // A null state leaves every view as it is.
        if (state == null) return
        containerView!!.findViewById<ProgressBar>(R.id.loading_button_progress)!!.setVisibility(
            if (state.isLoading) View.VISIBLE else View.GONE
        )
        containerView!!.findViewById<RecyclerView>(R.id.all_payments_list)
            .setVisibility(
                if (state.isContent) View.VISIBLE else View.GONE
            )
        // An error state also reveals the empty text, and error!! requires a value whenever
        // isError is true.
        if (state.isError) {
            val error = state.error
            containerView!!.findViewById<TextView>(R.id.payments_empty_text)!!.visibility = View.VISIBLE
            showShortError(error!!)
        }
    }

    override fun onDestroyView(view: View) {
        super.onDestroyView(view)
        // Dropping the helper releases the old RecyclerView; the next onViewCreated builds a new
        // one.
        listHelper = null
    }

    override fun onViewCreated(rootView: View) {
        // Runs on every view creation, so a rebuilt view logs the event again.
        FirebaseLogger.logEvent("balances_payments_list")
        rootView.findViewById<Toolbar>(R.id.all_payments_toolbar)!!.setTitle(
            resources!!.getString(R.string.all_payments)
        )
        rootView.findViewById<RecyclerView>(R.id.all_payments_list)
            .apply {
                // Each new view gets a fresh adapter and clicks relay, so observables taken from
                // an earlier view stay bound to the old relay.
                listHelper = CategoryPaymentListHelper(this)
            }
        // Conductor keeps the view when the controller detaches, instead of destroying it.
        setRetainViewMode(
            Controller.RetainViewMode.RETAIN_DETACH
        )
    }

    override fun createPresenter(): CategoryPaymentsPresenter {
        // Requires screenScope to be a ScopeImpl, and asks it for the presenter with no name
        // qualifier.
        return (this.screenScope as ScopeImpl).getInstance(CategoryPaymentsPresenter::class.java, null)
    }

}
