/*
 * Runs a stored callback chosen by caseIndex. Cases 0 and 2 to 5 invoke target as a Function0,
 * while case 1 treats target as a StartShopsPresenter and resets the name search of its map filter
 * model. Each case returns null, and other indices throw KotlinNullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.shops.ShopsMapFilterModelImpl
import ru.ralvodex.switips.ui.shops.StartShopsPresenter

class ShopsCallbackDispatcher(val caseIndex: Int, val target: Any) : Function0<Any?> {
  override fun invoke(): Any? {
    when (caseIndex) {
      0 -> 
        {
          val action = target as Function0<Unit>
          action.invoke()
          return null
        }
      1 -> 
        {
          // Here target must be the presenter, not a function, or the cast throws
          // ClassCastException.
          val presenter = target as StartShopsPresenter
          (presenter.shopsMapFilterModel as ShopsMapFilterModelImpl).updateSearchByName("")
          return null
        }
      2 -> 
        {
          val action = target as Function0<Unit>
          action.invoke()
          return null
        }
      3 -> 
        {
          val action = target as Function0<Unit>
          action.invoke()
          return null
        }
      4 -> 
        {
          val action = target as Function0<Unit>
          action.invoke()
          return null
        }
      5 -> 
        {
          val action = target as Function0<Unit>
          action.invoke()
          return null
        }
      else -> throw KotlinNullPointerException()
    }
  }
}
