/*
 * Singleton shops screen event with no payload, shared by all uses.
 */
package ru.ralvodex.switips.ui.shops

object OpenFilterStarted : ShopsScreenEvent()
