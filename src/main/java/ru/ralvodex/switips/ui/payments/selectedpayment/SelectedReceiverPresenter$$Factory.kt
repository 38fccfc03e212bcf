package ru.ralvodex.switips.ui.payments.selectedpayment

import io.reactivex.Observable
import java.math.BigDecimal
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.push
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.errors.network.NetworkError
import ru.ralvodex.switips.domain.entities.payments.PaymentReceiver
import ru.ralvodex.switips.domain.payments.PaymentReceiverRepositoryImpl
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.domain.payments.PaymentsModelImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.payments.selectedpayment.SelectedReceiverScreen.View
import ru.ralvodex.switips.ui.payments.selectedpayment.SelectedReceiverScreen.ViewState
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `SelectedReceiverPresenter$$Factory` : Factory<SelectedReceiverPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): SelectedReceiverPresenter {
        val targetScope = getTargetScope(scope)
        return SelectedReceiverPresenter(
            receiver = targetScope.getInstance(PaymentReceiver::class.java),
            paymentsModel = targetScope.getInstance(PaymentsModel::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, in RouteContext>,
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            scope = targetScope.getInstance(Scope::class.java),
            appSchedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
