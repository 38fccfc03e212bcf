/*
 * A select-package event built from an LceStateGeneric with Unit content and Throwable errors.
 */
package ru.ralvodex.switips.ui.balance.purchase.country.select

import ru.ralvodex.base.domain.entities.LceStateGeneric

class CountryRememberStateChange(state: LceStateGeneric<Unit, Throwable>) : ScreenEvent()
