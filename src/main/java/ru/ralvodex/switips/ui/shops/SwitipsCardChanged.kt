/*
 * Data class event carrying a single Boolean, isSwitipsCard.
 */
package ru.ralvodex.switips.ui.shops

data class SwitipsCardChanged(val isSwitipsCard: Boolean) : StartShopsScreenEvent()
