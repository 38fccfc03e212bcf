/*
 * Wraps an LceStateGeneric<Unit, Throwable> in CategoryModelImpl's
 * UpdateSelectedCategoriesStateChange result. Arities 0, 1 and 2 give the same result. The
 * companion keeps one instance per arity so callers can share them, and any other arity throws
 * NullPointerException.
 */
package unnamed

import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.categories.CategoryModelImpl

class SelectedCategoriesStateMapper(
        val arity: Int
) : Function1<LceStateGeneric<Unit, Throwable>, Any?> {
    override fun invoke(p1: LceStateGeneric<Unit, Throwable>) = when (arity) {
        0 -> CategoryModelImpl.Result.UpdateSelectedCategoriesStateChange(p1)
        1 -> CategoryModelImpl.Result.UpdateSelectedCategoriesStateChange(p1)
        2 -> CategoryModelImpl.Result.UpdateSelectedCategoriesStateChange(p1)
        else -> throw NullPointerException()
    }

    companion object {
        val zeroArity = unnamed.SelectedCategoriesStateMapper(0)
        val oneArity = unnamed.SelectedCategoriesStateMapper(1)
        val twoArity = unnamed.SelectedCategoriesStateMapper(2)
    }
}
