/*
 * Singleton event with no data, visible only inside its own module because it is internal.
 */
package ru.ralvodex.switips.ui.shops

internal object CloseSearch : StartShopsScreenEvent()
