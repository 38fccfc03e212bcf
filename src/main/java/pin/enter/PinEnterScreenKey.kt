/*
 * Parcelable navigation key for the PIN entry screen; it holds a starting keyboard state and an
 * auto-fingerprint flag, and it builds the screen's Conductor controller.
 */
package pin.enter

import authentication.PinViewState
import com.bluelinelabs.conductor.Controller
import kotlinx.android.parcel.Parcelize
import ru.ralvodex.base.ui.mvi.core.model.ScreenKey

@Parcelize
class PinEnterScreenKey(
        val pinViewState: PinViewState,
        val autoOpenFingerprint: Boolean
) : ScreenKey(){
    /**
     * Returns a new PinEnterController on each call; neither constructor field is passed to it
     * here.
     */
    override fun createController(): Controller {
        return PinEnterController()
    }
}
