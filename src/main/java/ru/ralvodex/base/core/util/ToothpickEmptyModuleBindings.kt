/*
 * ToothpickModuleBindings implementation that adds no bindings to the module it is given.
 */
package ru.ralvodex.base.core.util

import toothpick.config.Module

object ToothpickEmptyModuleBindings : ToothpickModuleBindings {
    override fun bindInto(module: Module) {

    }
}
