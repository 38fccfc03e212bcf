/*
 * Wraps an LceStateGeneric<Unit, Throwable> in CardModelImpl's RefreshOrderUrlStateChange, typed
 * as CardModelImpl.Result. Arities 0 and 1 give the same result, and both are kept as shared
 * companion instances.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.cards.CardModelImpl

class RefreshOrderUrlMapper(
        val arity: Int
) : Function1<LceStateGeneric<Unit, Throwable>, CardModelImpl.Result> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>) = when (arity) {
        0 -> CardModelImpl.Result.RefreshOrderUrlStateChange(p1)
        1 -> CardModelImpl.Result.RefreshOrderUrlStateChange(p1)
        else -> throw NullPointerException()
    }

    companion object {
        val zeroArity = unnamed.RefreshOrderUrlMapper(0)
        val oneArity = unnamed.RefreshOrderUrlMapper(1)
    }
}
