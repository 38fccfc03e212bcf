/*
 * Shops screen event with no fields; each construction creates a distinct instance.
 */
package ru.ralvodex.switips.ui.shops

class OpenCategoriesStarted : ShopsScreenEvent()
