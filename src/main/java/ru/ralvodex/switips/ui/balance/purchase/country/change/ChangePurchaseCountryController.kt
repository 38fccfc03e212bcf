/*
 * Drives the purchase-country screen, which has four radio buttons and a dialog asking whether to
 * remember the choice. User input reaches the presenter as observables. Toolbar navigation and
 * radio checks come straight from the views, while dialog buttons go through eventRelay keyed by
 * an integer id. Each new state goes, along with previousViewState, to a ViewStateDiffDispatcher
 * that was given this controller as its renderer. The dialog exists only between onViewCreated and
 * onDestroyView.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.change

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.change_purchase_country_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.countryNameRes
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.profile.PurchaseCountry
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.purchase.country.RememberCountryDialogBuilder
import toothpick.config.Module

class ChangePurchaseCountryController :
        ScopedMviController<ChangePurchaseCountryScreen.ViewState, ChangePurchaseCountryScreen.View, ChangePurchaseCountryPresenter>(),
        ChangePurchaseCountryScreen.View,
        ChangePurchaseCountryScreen.ViewRenderer
{

    // Gives the base class the layout, no scope name, no extra modules or bindings, a request to
    // retain view state, and the presenter class.
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.change_purchase_country_controller
        override val scopeName: String? = null
        override val modules: List<Module> = emptyList()
        override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        override val shouldRetainViewState: Boolean = true
        override val presenterClass: Class<ChangePurchaseCountryPresenter> = ChangePurchaseCountryPresenter::class.java
    }

    private val dispatcher = ViewStateDiffDispatcher(this)

    // Dialog events go through the relay as (id, Unit): 0 remember, 1 skip, 2 dismiss, 3 cancel
    override fun cancelClicks(): Observable<Unit> = eventRelay.filterEvents(3)

    override fun navigationClicks(): Observable<Unit> {
        return change_purchase_country_toolbar.navigationClicks()
    }

    override fun dismissClicks(): Observable<Unit> = eventRelay.filterEvents(2)

    override fun rememberClicks(): Observable<Unit> = eventRelay.filterEvents(0)

    override fun skipClicks(): Observable<Unit> = eventRelay.filterEvents(1)

    // Turns radio checks into countries. The filter drops NO_ID, which the group reports when it
    // is cleared. skip(1) drops the first id that passes, such as the selection the binding emits
    // on subscribe. throttleFirst then lets through one check per second, so checks at 0.0 s, 0.4
    // s and 1.2 s yield the first and the third. Checks that renderCountry sets in code also pass
    // through here.
    override fun checkedCountryChanges(): Observable<PurchaseCountry> {
        return change_purchase_country
                .checkedChanges()
                .filter { it != View.NO_ID }
                .map { viewIdToType(it) }
                .skip(1)
                .throttleFirst(1, TimeUnit.SECONDS)
    }

    // A non-null country puts its localized name into the subtitle and shows the dialog. Null
    // dismisses it, and if it was showing, that fires the dismiss listener and emits id 2.
    override fun renderDialog(country: PurchaseCountry?) {
        if (country != null) {
            dialog?.setMessage(resources?.getString(R.string.remember_country_subtitle, resources?.getString(country.countryNameRes())))
            dialog?.show()
        } else {
            dialog?.dismiss()
        }
    }

    // Null leaves the current check unchanged. Any country other than the first three checks the
    // Ukraine button, which matches viewIdToType.
    override fun renderCountry(country: PurchaseCountry?) {
        if (country != null) {
            when (country) {
                PurchaseCountry.RUSSIA -> change_purchase_country_russia
                PurchaseCountry.BELARUSSIA -> change_purchase_country_belorussia
                PurchaseCountry.KAZAKHSTAN -> change_purchase_country_kazakhstan
                else -> change_purchase_country_ukraine
            }.isChecked = true
        }
    }

    override fun render(viewState: ChangePurchaseCountryScreen.ViewState) {
        dispatcher.dispatch(viewState, previousViewState)
    }

    // The presenter is taken from screenScope instead of being constructed here.
    override fun createPresenter(): ChangePurchaseCountryPresenter {
        return screenScope.getInstance(ChangePurchaseCountryPresenter::class.java)
    }

    // Works as the inverse of renderCountry. The three listed ids map to their countries, and
    // every other id, including the Ukraine button, maps to UKRAINE.
    private fun viewIdToType(id: Int): PurchaseCountry {
        return when (id) {
            R.id.change_purchase_country_russia -> PurchaseCountry.RUSSIA
            R.id.change_purchase_country_belorussia -> PurchaseCountry.BELARUSSIA
            R.id.change_purchase_country_kazakhstan -> PurchaseCountry.KAZAKHSTAN
            else -> PurchaseCountry.UKRAINE
        }
    }

    // Set only while a view exists, and the safe calls in renderDialog skip it while it is null.
    private var dialog: AlertDialog? = null

    override fun onViewCreated(rootView: View) {
        // Each button pushes its id into eventRelay: positive pushes 0, negative pushes 3 and
        // neutral pushes 1. The dismiss listener pushes 2 on any close. AlertDialog buttons close
        // the dialog after their handler runs, so a button click yields its own id and then 2.
        dialog = RememberCountryDialogBuilder(
            rootView.context,
            { eventRelay.accept(0 to Unit) },
            { eventRelay.accept(3 to Unit) },
            { eventRelay.accept(1 to Unit) }
        ).setOnDismissListener { eventRelay.accept(2 to Unit) }.create()
    }

    override fun onDestroyView(view: View) {
        // Closes the dialog of this view silently; the next view builds its own from the state.
        dialog?.setOnDismissListener(null)
        dialog?.dismiss()
        // Dropping the reference stops the dialog, which was built on this view's context, from
        // outliving the view.
        dialog = null
        super.onDestroyView(view)
    }

    override fun onDestroy() {
        super.onDestroy()
        dialog = null
    }

}
