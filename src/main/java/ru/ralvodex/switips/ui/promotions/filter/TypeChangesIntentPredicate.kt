/*
 * Drops the -1 id that an empty promotion type radio group reports.
 */
package ru.ralvodex.switips.ui.promotions.filter

import io.reactivex.functions.Predicate

internal object TypeChangesIntentPredicate : Predicate<Int> {
  override fun test(t: Int) = t != -1
}
