/*
 * Data class event with one Boolean, so equal values compare equal.
 */
package ru.ralvodex.switips.ui.shops

data class VipChanged(val isVip: Boolean) : StartShopsScreenEvent()
