/*
 * Kind 2 resets shop filtering through a FilterPresenter. Kinds 0, 1 and 3 run target as a
 * function, and other kinds throw NullPointerException.
 */
package unnamed

import ru.ralvodex.switips.domain.entities.location.Location
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter
import ru.ralvodex.switips.domain.location.SelectedLocationModelImpl
import ru.ralvodex.switips.domain.shops.ShopsFilterModelImpl
import ru.ralvodex.switips.ui.shops.filter.FilterPresenter

class ShopsFilterResetAction(val kind: Int, val target: Any) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0, 1, 3 -> {
                val block = target as () -> Unit
                block.invoke()
            }
            // Replaces the filter with a new ShopsFilter whose location is Location.getMoscow()
            // and whose other fields take their defaults, then sets the selected location to the
            // same value so both models agree.
            2 -> {
                ((this.target as FilterPresenter).shopsFilterModel as ShopsFilterModelImpl).updateFilter(ShopsFilter(location = Location.Companion.getMoscow()))
                ((this.target as FilterPresenter).selectedLocationModel as SelectedLocationModelImpl).updateLocation(Location.Companion.getMoscow())
            }
            else -> throw NullPointerException()
        }
    }
}
