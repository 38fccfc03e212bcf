/*
 * Predicate that passes only States whose selectCountryState is set, guarding the mapper that
 * follows it.
 */
package ru.ralvodex.switips.domain.shops.country

import io.reactivex.functions.Predicate
import ru.ralvodex.switips.domain.shops.country.CountryModelImpl.State

object CountryModelImplSelectCountryState1 : Predicate<State> {

  override fun test(t: State): Boolean = t.selectCountryState != null
}
