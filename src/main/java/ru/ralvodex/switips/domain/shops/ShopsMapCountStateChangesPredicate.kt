/*
 * Keeps only states whose count LCE state is non-null, ahead of CountStateChangesMapper.
 */
package ru.ralvodex.switips.domain.shops

import io.reactivex.functions.Predicate

internal class ShopsMapCountStateChangesPredicate<T: Any> : Predicate<T> {
    override fun test(t: T) =  with (t as ShopsMapFilterModelImpl.State){
        updateCountState != null
    }
}
