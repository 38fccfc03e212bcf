/*
 * Builds a PinVerifyPresenter for the Toothpick dependency injection library by pulling each of
 * its eight constructor dependencies out of the scope it is given. No scope annotation and no
 * singleton rule apply, so each createInstance call resolves the dependencies again and returns a
 * new presenter.
 */
package ru.ralvodex.switips.ui.auth.verify.pin.enter

import authentication.NextScreenAfterAuth
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.domain.authentication.AuthenticationModel
import ru.ralvodex.switips.domain.authentication.FingerprintModel
import ru.ralvodex.switips.domain.authentication.PinCodeModel
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import toothpick.Factory
import toothpick.Scope

class `PinVerifyPresenter$$Factory` : Factory<PinVerifyPresenter> {

    override fun hasScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasProvidesSingletonInScopeAnnotation() = false

    /**
     * The lookups are independent of each other, and the results are passed to the constructor in
     * the order it declares them.
     */
    override fun createInstance(scope: Scope): PinVerifyPresenter {
        val targetScope = getTargetScope(scope)
        // The scope binds Router without type arguments, so the result is cast to the route and
        // context types the presenter expects.
        val router = targetScope.getInstance(Router::class.java) as Router<SwitipsRoute, RouteContext>
        val pinCodeModel = targetScope.getInstance(PinCodeModel::class.java)
        val fingerprintModel = targetScope.getInstance(FingerprintModel::class.java)
        val authenticationModel = targetScope.getInstance(AuthenticationModel::class.java)
        val resourceReader = targetScope.getInstance(ResourceReader::class.java)
        // This shadows the scope parameter with whatever Scope instance the target scope has
        // bound.
        val scope = targetScope.getInstance(Scope::class.java)
        val nextScreenAfterAuth = targetScope.getInstance(NextScreenAfterAuth::class.java)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java)

        return PinVerifyPresenter(router, pinCodeModel, fingerprintModel, authenticationModel, resourceReader, scope, nextScreenAfterAuth, schedulers)
    }
}
