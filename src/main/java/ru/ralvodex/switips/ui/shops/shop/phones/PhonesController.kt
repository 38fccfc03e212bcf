/*
 * Shows a partner's phone numbers as a list and exposes row taps and the toolbar's navigation
 * click as MVI intents for its presenter. When the view is created, the phones in the screen key
 * are turned into domain PartnerPhone objects, then into PhoneItem rows. These rows go to an Epoxy
 * controller, which pushes a tapped number into callRelay, and callPhoneIntent returns that same
 * relay. The scoped config names the presenter class and layout and adds no modules, and the
 * presenter is taken from the screen scope. render does nothing, since the list is filled once
 * from the key.
 */
package ru.ralvodex.switips.ui.shops.shop.phones

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.widget.Toolbar
import com.airbnb.epoxy.EpoxyRecyclerView
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.partners.PartnerPhone
import ru.ralvodex.switips.ui.shops.R
import timber.log.Timber
import toothpick.config.Module

class PhonesController : ScopedMviController<PhonesScreen.ViewState, PhonesScreen.View, PhonesPresenter>(),
    PhonesScreen.View {
    private val callRelay: PublishRelay<String> = PublishRelay.create()

    override fun onViewCreated(rootView: View) {

        val adapter = PhoneEpoxyController(callRelay)

        // The round trip through PartnerPhone lets fromPartnerPhone build the rows. For example,
        // the id "12" becomes 12 and then "12" again, while the id "ab" ends up as "0".
        val phones = key<PhonesScreenKey>().phones.map {
            // Ids that are not numeric fall back to 0
            val partnerId = it.id.toIntOrNull() ?: 0
            PartnerPhone(
                id = partnerId,
                name = it.name,
                phone = it.phone,
                address = it.address
            )
        }

        val phoneItems = phones.map { PhoneItem.fromPartnerPhone(it) }

        rootView.findViewById<EpoxyRecyclerView>(R.id.phones_controller_phones_view).run {
            setController(adapter)
            adapter.setData(phoneItems)
        }
        Timber.d(phoneItems.toString())
    }

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val additionalBindings: ToothpickModuleBindings get() {
                return ToothpickEmptyModuleBindings
            }

            override val modules: List<Module> get() {
                return emptyList()
            }

            override val presenterClass: Class<PhonesPresenter> get() {
                return PhonesPresenter::class.java
            }

            @get:LayoutRes
            override val layoutRes: Int get() {
                return R.layout.phones_controller
            }

            override val scopeName: String? get() {
                return null
            }

            override val shouldRetainViewState: Boolean get() {
                return true
            }
        }
    }

    override fun createPresenter(): PhonesPresenter {
        return screenScope.getInstance(PhonesPresenter::class.java)
    }

    /**
     * containerView!! throws if the view does not exist when the presenter subscribes to this
     * intent.
     */
    override fun backPressIntent(): Observable<Unit> = containerView!!.findViewById<Toolbar>(R.id.phones_toolbar).navigationClicks()


    override fun callPhoneIntent(): Observable<String> = callRelay

    override fun render(viewState: PhonesScreen.ViewState) {}
}
