/*
 * Sealed root of the events ShopsPresenter maps intents into.
 */
package ru.ralvodex.switips.ui.shops

sealed class ShopsScreenEvent
