/*
 * Supplies an MVI intent stream for the fingerprint dialog. bind ignores the view and, by id,
 * returns either the enabling observable or the stored-PIN authentication observable from the
 * presenter's fingerprint model. The model is cast to FingerprintModelImpl, so any other
 * implementation fails with ClassCastException.
 */
package unnamed

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import io.reactivex.Observable
import ru.ralvodex.switips.domain.authentication.FingerprintModelImpl
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.FingerprintDialogPresenter
import ru.ralvodex.switips.ui.auth.fingerprint.dialog.FingerprintDialogScreen

class FingerprintIntentBinder<I> constructor(
        private val id: Int,
        private val presenter: FingerprintDialogPresenter
): MviBasePresenter.ViewIntentBinder<FingerprintDialogScreen.View, I> {

    @Suppress("UNCHECKED_CAST")
    override fun bind(view: FingerprintDialogScreen.View): Observable<I> {
        // The cast to Observable<I> is unchecked, so a wrong type argument only fails later, when
        // items reach the consumer.
        return when (id) {
            0 -> {
                (presenter.fingerprintModel as FingerprintModelImpl).enableFingerprint() as Observable<I>
            }
            1 -> {
                (presenter.fingerprintModel as FingerprintModelImpl).authenticateWithStoredPin() as Observable<I>
            }
            else -> throw NullPointerException()
        }
    }

}
