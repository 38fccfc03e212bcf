/*
 * Splits LCE states on the presenter's partner-not-found check, with the index choosing which side
 * passes.
 */
package ru.ralvodex.switips.ui.main

import io.reactivex.functions.Predicate

import ru.ralvodex.base.domain.entities.LceStateGeneric

class LceStateFilter<T>(
            private val index: Int,
            private val presenter: MainPresenter
    ) : Predicate<LceStateGeneric> {

            /**
             * Index 0 passes states where the check is false and index 1 passes those where it is
             * true; other indexes throw NullPointerException.
             */
            override fun test(state: LceStateGeneric) =
                    if (index != 0) {
                        if (index != 1) throw NullPointerException()
                        presenter.checkPartnerNotFound(state)
                    } else {
                        !presenter.checkPartnerNotFound(state)
                    }
        }
