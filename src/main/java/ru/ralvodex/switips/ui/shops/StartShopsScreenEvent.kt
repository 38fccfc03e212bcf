/*
 * Declares the sealed root that every start shops screen event extends.
 */
package ru.ralvodex.switips.ui.shops

sealed class StartShopsScreenEvent
