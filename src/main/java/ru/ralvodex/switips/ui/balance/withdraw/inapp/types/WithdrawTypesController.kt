/*
 * Screen listing withdraw variants, wired into an MVI presenter obtained from its Toothpick screen
 * scope. Row clicks go through `changeRelay` and toolbar navigation clicks become `backClicks`;
 * both are the input streams the presenter observes. Each new view state is passed, together with
 * the previous one, to `ViewStateDiffDispatcher`. The controller renders a list-and-selected-type
 * pair into the adapter.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.withdraw_types_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawType
import ru.ralvodex.switips.domain.entities.withdraw.WithdrawVariantInfo
import ru.ralvodex.switips.ui.balance.R
import toothpick.config.Module

class WithdrawTypesController:
    ScopedMviController<WithdrawTypesScreen.ViewState, WithdrawTypesScreen.View, WithdrawTypesPresenter>(),
        WithdrawTypesScreen.View, WithdrawTypesScreen.ViewRenderer {

    private val dispatcher = ViewStateDiffDispatcher(this)
    /**
     * One relay is shared by the adapter's row listeners and `variantSelections`, which ties row
     * clicks to the presenter's stream.
     */
    private val changeRelay = PublishRelay.create<WithdrawVariantInfo>()

    override fun variantSelections(): Observable<WithdrawVariantInfo> = changeRelay

    override fun backClicks(): Observable<Unit> {
        return withdraw_types_toolbar.navigationClicks()
    }

    override fun onViewCreated(rootView: View) {
        withdraw_types_list.adapter = WithdrawTypeAdapter(changeRelay)
        withdraw_types_list.layoutManager = LinearLayoutManager(rootView.context)
    }

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes: Int = R.layout.withdraw_types_controller
            /**
             * Retaining view state keeps `previousViewState` available for the diff in `render`.
             */
            override val shouldRetainViewState: Boolean get() = true
            override val presenterClass: Class<WithdrawTypesPresenter> = WithdrawTypesPresenter::class.java
            override val modules: List<Module> get() = listOf()
            override val scopeName: String? get() = null
            override val additionalBindings: ToothpickModuleBindings get() {
                return ToothpickEmptyModuleBindings
            }
        }
    }

    override fun render(viewState: WithdrawTypesScreen.ViewState) {
        // The dispatcher receives both the current and the previous view state, so it can compare
        // them.
        dispatcher.dispatch(viewState, previousViewState)
    }

    override fun createPresenter(): WithdrawTypesPresenter {
        return screenScope.getInstance(WithdrawTypesPresenter::class.java)
    }

    override fun render(pair: Pair<List<WithdrawVariantInfo>?, WithdrawType?>?) {
        val info = pair?.first
        val type = pair?.second
        // If either the variants or the selected type is missing, the list keeps whatever it
        // showed before.
        if (info == null || type == null) return
        val adapter = withdraw_types_list.adapter as WithdrawTypeAdapter
        // Set before `setItems` so rows bound from the new items are checked against this type.
        adapter.selectedType = type
        (withdraw_types_list.adapter as WithdrawTypeAdapter).setItems(info)
    }
}
