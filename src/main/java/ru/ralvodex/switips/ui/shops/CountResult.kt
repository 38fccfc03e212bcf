/*
 * Start-shops screen event that carries one integer count as its only value.
 */
package ru.ralvodex.switips.ui.shops

data class CountResult(val count: Int) : StartShopsScreenEvent()
