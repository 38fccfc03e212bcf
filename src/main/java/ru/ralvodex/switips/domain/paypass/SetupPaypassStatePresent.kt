/*
 * Passes a model State only when setupPaypassState is non-null, which guards the extractor's !! in
 * setupPaypassChanges.
 */
package ru.ralvodex.switips.domain.paypass

import io.reactivex.functions.Predicate

object SetupPaypassStatePresent: Predicate<PaypassModelImpl.State> {
    override fun test(state : ru.ralvodex.switips.domain.paypass.PaypassModelImpl.State): Boolean {
        return state.setupPaypassState != null
    }
}
