/*
 * Builds the presenter for Toothpick by pulling its three constructor arguments from the given
 * scope. With no scope or singleton annotation, the scope passed in is used as is, and every call
 * returns a new presenter.
 */
package ru.ralvodex.switips.ui.auth.pin.fingerprint.suggestion

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.switips.domain.security.fingerprint.FingerprintKeys
import toothpick.Factory
import toothpick.Scope
import toothpick.ScopeImpl

class `FingerprintSetupSuggestionPresenter$$Factory` : Factory<FingerprintSetupSuggestionPresenter> {
    override fun hasProvidesSingletonInScopeAnnotation() = false

    override fun getTargetScope(scope: Scope) = scope

    override fun hasScopeAnnotation() = false

    override fun createInstance(scope: Scope): FingerprintSetupSuggestionPresenter {
        val targetScope = getTargetScope(scope)
        // The key name is resolved as an unqualified String binding, and the cast requires the
        // scope to be a ScopeImpl.
        val fingerprintKeyName = (targetScope as ScopeImpl).getInstance(String::class.java, null)
        val keys = targetScope.getInstance(FingerprintKeys::class.java, null)
        val schedulers = targetScope.getInstance(AppSchedulers::class.java, null)
        return FingerprintSetupSuggestionPresenter(fingerprintKeyName, keys, schedulers)
    }
}
