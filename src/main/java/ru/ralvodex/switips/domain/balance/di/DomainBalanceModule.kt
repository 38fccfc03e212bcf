/*
 * Toothpick module whose bindings all come from DomainBalanceModuleBindings.
 */
package ru.ralvodex.switips.domain.balance.di

import toothpick.config.Module

class DomainBalanceModule : Module() {
    init {
        DomainBalanceModuleBindings.bindInto(this)
    }
}
