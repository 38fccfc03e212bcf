/*
 * Adds the paypass repository bindings to this module, then binds PaypassModel to PaypassModelImpl
 * once per scope, so injections within a scope share one setup state.
 */
package ru.ralvodex.switips.domain.paypass.di

import ru.ralvodex.switips.domain.paypass.PaypassModel
import ru.ralvodex.switips.domain.paypass.PaypassModelImpl
import ru.ralvodex.switips.repository.paypass.di.RepositoriesPaypassBindings
import toothpick.config.Module

class DomainPaypassModule : Module() {
    init {
        RepositoriesPaypassBindings.bindInto(this)
        bind(PaypassModel::class.java)
            .to(PaypassModelImpl::class.java)
            .singletonInScope()
    }
}
