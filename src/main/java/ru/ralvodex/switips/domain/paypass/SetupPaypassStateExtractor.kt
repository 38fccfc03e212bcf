/*
 * Reads setupPaypassState out of a model State; because of the !!, it must only be applied after
 * SetupPaypassStatePresent has filtered out null states.
 */
package ru.ralvodex.switips.domain.paypass

import io.reactivex.functions.Function
import ru.ralvodex.base.domain.entities.LceStateGeneric

object SetupPaypassStateExtractor: Function<PaypassModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(state : ru.ralvodex.switips.domain.paypass.PaypassModelImpl.State): LceStateGeneric<Unit, Throwable> {
        return state.setupPaypassState!!
    }
}
