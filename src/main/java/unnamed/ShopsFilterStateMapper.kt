/*
 * Wraps an LceStateGeneric<Unit, Throwable> in ShopsFilterModelImpl's UpdateFilterStateChange
 * result. Arities 0 through 3 give the same result, and the companion keeps one shared instance
 * for each of the four. The declared return type is Any?, so callers receive the result untyped.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl

class ShopsFilterStateMapper(
        val arity: Int
) : Function1<LceStateGeneric<Unit, Throwable>, Any?> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>) = when (arity) {
        0 -> ShopsFilterModelImpl.Result.UpdateFilterStateChange(p1)
        1 -> ShopsFilterModelImpl.Result.UpdateFilterStateChange(p1)
        2 -> ShopsFilterModelImpl.Result.UpdateFilterStateChange(p1)
        3 -> ShopsFilterModelImpl.Result.UpdateFilterStateChange(p1)
        else -> throw NullPointerException()
    }

    companion object {
        val zeroArity = unnamed.ShopsFilterStateMapper(0)
        val oneArity = unnamed.ShopsFilterStateMapper(1)
        val twoArity = unnamed.ShopsFilterStateMapper(2)
        val threeArity = unnamed.ShopsFilterStateMapper(3)
    }
}
