/*
 * Lets through only states whose count loading state is set, so CountStateChangesFunction can
 * unwrap it safely.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Predicate

class CountStateChangesPredicate : Predicate<ShopsFilterModelImpl.State> {
    override fun test(state: ShopsFilterModelImpl.State): Boolean {
        return state.updateCountState != null
    }

}
