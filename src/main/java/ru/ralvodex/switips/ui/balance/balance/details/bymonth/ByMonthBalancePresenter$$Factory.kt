/*
 * Supplies ByMonthBalancePresenter with the balance model, resource reader, router, scope and
 * schedulers, each looked up in the scope Toothpick passes in. Kotlin evaluates the named
 * arguments in the order they are written, so the lookups run top to bottom.
 */
package ru.ralvodex.switips.ui.balance.balance.details.bymonth

import io.reactivex.Observable
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.toLocalDateTime
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.base.ui.mvi.core.routing.RouterTransitionType
import ru.ralvodex.switips.domain.balance.BalanceModel
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.ByMonthBalanceScreen.View
import ru.ralvodex.switips.ui.balance.balance.details.bymonth.ByMonthBalanceScreen.ViewState
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.ui.routing.SwitipsRoute.DetailsBalanceScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute.FilterDetailsScreen
import ru.ralvodex.switips.ui.routing.SwitipsRoute.WithdrawScreen
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `ByMonthBalancePresenter$$Factory` : Factory<ByMonthBalancePresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * The Router lookup uses the raw class, so its cast is unchecked. The in projection types the
     * second argument as RouteContext or any of its supertypes.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ByMonthBalancePresenter {
        // getTargetScope returns its argument, so every lookup below uses the requesting scope
        // itself.
        val targetScope = getTargetScope(scope)
        // The Scope argument is itself resolved from targetScope, not passed as targetScope
        // directly.
        return ByMonthBalancePresenter(
            balanceModel = targetScope.getInstance(BalanceModel::class.java),
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
            scope = targetScope.getInstance(Scope::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
