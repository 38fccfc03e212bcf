/*
 * Event visible only inside the module that holds a mutable gold flag, which defaults to false.
 */
package ru.ralvodex.switips.ui.shops

internal data class GoldChanged(var isGold: Boolean = false) : StartShopsScreenEvent()
