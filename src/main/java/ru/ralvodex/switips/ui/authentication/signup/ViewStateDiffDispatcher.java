package ru.ralvodex.switips.ui.authentication.signup;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

/**
 * Pushes only the sign-up ViewState fields that changed. With a null previous state, all four
 * renderer calls run.
 */
public final class ViewStateDiffDispatcher
        implements DiffDispatcher<SignUpScreen.ViewState> {

    public final SignUpScreen.ViewStateRenderer renderer;

    public ViewStateDiffDispatcher(SignUpScreen.ViewStateRenderer renderer) {
        this.renderer = renderer;
    }


    @Override
    public final void a(SignUpScreen.ViewState state,
                        SignUpScreen.ViewState oldState) {
        if (oldState == null) {
            renderer.renderValidationState(state.validationState);
            renderer.renderLicenseNotAccepted(state.showLicenseNotAcceptedMessage);
            renderer.renderConsents(state.isLicenseConsentAccepted, state.isOfferConsentAccepted, state.isAdsConsentAccepted);
            renderer.renderCaptcha(state.showCaptcha);
        } else {
            // validationState must be non-null because equals is called on it.
            if (!state.validationState.equals(oldState.validationState)) {
                renderer.renderValidationState(state.validationState);
            }
            if (state.showLicenseNotAcceptedMessage != oldState.showLicenseNotAcceptedMessage) {
                renderer.renderLicenseNotAccepted(state.showLicenseNotAcceptedMessage);
            }
            // The three consent flags are rendered together, so a change in any single flag
            // re-renders all three.
            if (state.isLicenseConsentAccepted != oldState.isLicenseConsentAccepted
                || state.isOfferConsentAccepted != oldState.isOfferConsentAccepted
                || state.isAdsConsentAccepted != oldState.isAdsConsentAccepted
            ) {
                renderer.renderConsents(state.isLicenseConsentAccepted, state.isOfferConsentAccepted, state.isAdsConsentAccepted);
            }
            // showCaptcha may be null. A switch between null and a value also re-renders it, while
            // two nulls are skipped.
            if (state.showCaptcha != null ? !state.showCaptcha.equals(oldState.showCaptcha) : oldState.showCaptcha != null) {
                renderer.renderCaptcha(state.showCaptcha);
            }
        }
    }
}
