/*
 * Runs the fingerprint-setup suggestion screen as an MVI loop. Each setup intent from the view
 * creates a key under the injected name, builds a cipher for that key and emits a SetupIntent. The
 * reducer stores that cipher in the view state. State starts with no cipher, and no side effects
 * are produced.
 */
package ru.ralvodex.switips.ui.auth.pin.fingerprint.suggestion

import io.reactivex.Observable
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.switips.domain.security.fingerprint.FingerprintKeys

class FingerprintSetupSuggestionPresenter(
    private val fingerprintKeyName: String,
    private val fingeprintKeys: FingerprintKeys,
    schedulers: AppSchedulers
) : BaseMviPresenter<FingerprintSetupSuggestionScreen.View, FingerprintSetupSuggestionScreen.ViewState, ScreenEvent>(
    schedulers) {
    /**
     * A getter, so every read builds a fresh empty ViewState.
     */
    override val initialState: FingerprintSetupSuggestionScreen.ViewState
        get() = FingerprintSetupSuggestionScreen.ViewState()

    /**
     * The when needs no else branch because ScreenEvent is sealed, so any new event type must be
     * handled here.
     */
    override fun reduce(previousState: FingerprintSetupSuggestionScreen.ViewState,
                        event: ScreenEvent): FingerprintSetupSuggestionScreen.ViewState = when(event) {
        is SetupIntent -> previousState.copy(
            registerFingerCipher = event.cipher
        )
    }

    // No side effects on state changes
    override fun createEffect(previousState: FingerprintSetupSuggestionScreen.ViewState,
                               newState: FingerprintSetupSuggestionScreen.ViewState,
                               event: ScreenEvent): (() -> Unit)? = null

    override fun getIntents(): List<Observable<out ScreenEvent>> = listOf(
        intent { it.setupIntent() }
            .doOnNext { fingeprintKeys.createKey(fingerprintKeyName) }
            .map { SetupIntent(cipher = fingeprintKeys.createCipher(fingerprintKeyName)) }
    )
}
