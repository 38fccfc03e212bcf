/*
 * Carries a nullable search name; as a data class, equal names make equal events.
 */
package ru.ralvodex.switips.ui.shops

data class StartSearchShops(val searchName: String?): StartShopsScreenEvent()
