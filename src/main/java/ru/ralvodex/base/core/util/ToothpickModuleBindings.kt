/*
 * Contract for objects that register their bindings into a given Toothpick Module.
 */
package ru.ralvodex.base.core.util

import toothpick.config.Module

interface ToothpickModuleBindings {
    fun bindInto(module: Module)
}
