/*
 * Forwards SignUpScreen.ViewState to the renderer. The first dispatch, with oldState null, calls
 * all four render methods. Later dispatches call each one only when the fields it takes have
 * changed. The validation state is compared with equals directly and must be non-null, while the
 * captcha flag is compared in a null-safe way.
 */
package ru.ralvodex.switips.ui.authentication.signup;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher
        implements DiffDispatcher<SignUpScreen.ViewState> {

    public final SignUpScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(SignUpScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void dispatch(SignUpScreen.ViewState state,
                        SignUpScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderValidationState(state.getValidationState());
            renderer.renderLicenseNotAccepted(state.getShowLicenseNotAcceptedMessage());
            renderer.renderConsents(state.isLicenseConsentAccepted(), state.isOfferConsentAccepted(), state.isAdsConsentAccepted());
            renderer.renderCaptcha(state.getShowCaptcha());
        } else {
            if (!state.getValidationState().equals(oldState.getValidationState())) {
                renderer.renderValidationState(state.getValidationState());
            }
            if (state.getShowLicenseNotAcceptedMessage() != oldState.getShowLicenseNotAcceptedMessage()) {
                renderer.renderLicenseNotAccepted(state.getShowLicenseNotAcceptedMessage());
            }
            // renderConsents takes all three consent flags, so a change in any one of them, such
            // as only the ads consent turning on, redraws all three together.
            if (state.isLicenseConsentAccepted() != oldState.isLicenseConsentAccepted()
                || state.isOfferConsentAccepted() != oldState.isOfferConsentAccepted()
                || state.isAdsConsentAccepted() != oldState.isAdsConsentAccepted()
            ) {
                renderer.renderConsents(state.isLicenseConsentAccepted(), state.isOfferConsentAccepted(), state.isAdsConsentAccepted());
            }
            // Null-safe comparison: two nulls are unchanged, and null against a value, in either
            // direction, counts as a change and re-renders the captcha.
            if (state.getShowCaptcha() != null ? !state.getShowCaptcha().equals(oldState.getShowCaptcha()) : oldState.getShowCaptcha() != null) {
                renderer.renderCaptcha(state.getShowCaptcha());
            }
        }
    }
}
