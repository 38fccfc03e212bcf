/*
 * Pulls selectCountryState out of a State. The !! throws on null, so it relies on the null-check
 * predicate placed before it in the chain.
 */
package ru.ralvodex.switips.domain.shops.country

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.shops.country.CountryModelImpl.State

object CountryModelImplSelectCountryState2 : Function<State, LceStateGeneric<Unit, Throwable>> {

  override fun apply(t: State): LceStateGeneric<Unit, Throwable> {
    return t.selectCountryState!!
  }
}
