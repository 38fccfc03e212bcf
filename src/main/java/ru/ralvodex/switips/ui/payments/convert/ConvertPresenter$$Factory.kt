/*
 * Builds a ConvertPresenter for Toothpick from five dependencies looked up in the target scope,
 * which is the scope passed in. Named arguments tie each lookup to a constructor parameter by
 * name. Reordering the constructor therefore needs no change here, but renaming a parameter does.
 */
package ru.ralvodex.switips.ui.payments.convert

import io.reactivex.Observable
import javax.inject.Inject
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.entities.converter.ConverterFromTo
import ru.ralvodex.switips.domain.payments.PaymentsModel
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

/** Toothpick factory (as its annotation processor writes them): a new presenter per lookup, built in the requesting scope. */
class `ConvertPresenter$$Factory` : Factory<ConvertPresenter> {
    override fun hasScopeAnnotation(): Boolean = false

    override fun hasProvidesSingletonInScopeAnnotation(): Boolean = false

    /**
     * Generics are erased, so the Router cast checks only the raw Router type, and the
     * SwitipsRoute and RouteContext arguments stay unchecked. This annotation suppresses the
     * compiler's warning about that.
     */
    @Suppress("UNCHECKED_CAST")
    override fun createInstance(scope: Scope): ConvertPresenter {
        val targetScope = getTargetScope(scope)
        return ConvertPresenter(
            paymentsModel = targetScope.getInstance(PaymentsModel::class.java),
            router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>,
            resourceReader = targetScope.getInstance(ResourceReader::class.java),
            scope = targetScope.getInstance(Scope::class.java),
            schedulers = targetScope.getInstance(AppSchedulers::class.java)
        )
    }

    override fun getTargetScope(scope: Scope): Scope = scope
}
