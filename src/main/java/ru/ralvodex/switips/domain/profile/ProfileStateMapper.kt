/*
 * Reads profileState out of a ProfileModelImpl.State; the !! throws on null, so states should pass
 * ProfileStatePredicate first.
 */
package ru.ralvodex.switips.domain.profile

import io.reactivex.functions.Function

import ru.ralvodex.base.domain.entities.LceStateGeneric

internal object ProfileStateMapper : Function<ProfileModelImpl.State, LceStateGeneric<Unit, Throwable>> {
    override fun apply(t: ProfileModelImpl.State): LceStateGeneric<Unit, Throwable> = t.profileState!!
}
