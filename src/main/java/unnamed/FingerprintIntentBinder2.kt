/*
 * Gives a Mosby MVI presenter the intent stream for a FingerprintDialogPresenter's fingerprint
 * model: arity 0 binds enableFingerprint() and arity 1 binds authenticateWithStoredPin(). The view
 * passed to bind is never read.
 */
package unnamed

import com.hannesdorfmann.mosby3.mvi.MviBasePresenter
import com.hannesdorfmann.mosby3.mvp.MvpView
import io.reactivex.Observable
import ru.ralvodex.switips.domain.authentication.FingerprintModelImpl
import ru.ralvodex.switips.ui.auth.verify.fingerprint.dialog.FingerprintDialogPresenter

class FingerprintIntentBinder2<V : MvpView, I>(
        val arity: Int,
        val owner: Any
) : MviBasePresenter.ViewIntentBinder<V, I> {
    override fun bind(p1: V) = when (arity) {
        0 -> ((owner as FingerprintDialogPresenter).fingerprintModel as FingerprintModelImpl).enableFingerprint() as Observable<I>
        1 -> ((owner as FingerprintDialogPresenter).fingerprintModel as FingerprintModelImpl).authenticateWithStoredPin() as Observable<I>
        else -> throw NullPointerException()
    }
}
