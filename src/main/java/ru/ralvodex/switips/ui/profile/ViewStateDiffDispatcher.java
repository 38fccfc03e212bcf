/*
 * Maps a ProfileScreen view state onto its ViewRenderer, calling one method per field only when
 * that field differs from the previous state; login and payPass share a single method. The first
 * dispatch makes all nine calls in a fixed order, from the profile-ready flag to the invite flag,
 * including openBannerLink. Flags and payPass are compared with !=. Login, content state, cashback
 * status and sex-like fields are compared with equals on the new value. The remaining fields go
 * through the null-tolerant valuesEqual.
 */
package ru.ralvodex.switips.ui.profile;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileScreen.ViewState> {

    public final ProfileScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(ProfileScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(ProfileScreen.ViewState newState, ProfileScreen.ViewState previousState) {
        if (previousState == null) {
            viewRenderer.renderProfileReady(newState.getProfileReady());
            viewRenderer.renderLoginAndPayPass(newState.getLogin(), newState.getPayPass());
            viewRenderer.renderContentState(newState.getContentState());
            viewRenderer.renderCashbackStatus(newState.getCashbackStatus());
            viewRenderer.renderShowBanner(newState.getShowBanner());
            viewRenderer.openBannerLink(newState.getBannerLink());
            viewRenderer.renderErrorMessage(newState.getErrorMessage());
            viewRenderer.renderRatingProfile(newState.getRatingProfile());
            viewRenderer.renderShowInvite(newState.isShowInvite());
            return;
        }

        if (newState.getProfileReady() != previousState.getProfileReady())
            viewRenderer.renderProfileReady(newState.getProfileReady());

        // renderLoginAndPayPass reads two fields, so a change in either login or payPass re-renders it
        // with both current values.
        if (!newState.getLogin().equals(previousState.getLogin()) || newState.getPayPass() != previousState.getPayPass())
            viewRenderer.renderLoginAndPayPass(newState.getLogin(), newState.getPayPass());

        // equals is called on the new value, so contentState, and likewise cashbackStatus, must be
        // non-null here. Fields that may be null are compared with valuesEqual instead.
        if (!newState.getContentState().equals(previousState.getContentState()))
            viewRenderer.renderContentState(newState.getContentState());

        if (!newState.getCashbackStatus().equals(previousState.getCashbackStatus()))
            viewRenderer.renderCashbackStatus(newState.getCashbackStatus());

        if (newState.getShowBanner() != previousState.getShowBanner())
            viewRenderer.renderShowBanner(newState.getShowBanner());

        // openBannerLink runs whenever the link value changes, including a change to null. An
        // unchanged link is not opened again on later dispatches.
        if (!valuesEqual(newState.getBannerLink(), previousState.getBannerLink()))
            viewRenderer.openBannerLink(newState.getBannerLink());

        if (!valuesEqual(newState.getErrorMessage(), previousState.getErrorMessage()))
            viewRenderer.renderErrorMessage(newState.getErrorMessage());
        if (!valuesEqual(newState.getRatingProfile(), previousState.getRatingProfile()))
            viewRenderer.renderRatingProfile(newState.getRatingProfile());
        if (!valuesEqual(newState.isShowInvite(), previousState.isShowInvite()))
            viewRenderer.renderShowInvite(newState.isShowInvite());

    }

    /**
     * Null-tolerant equality: (null, null) gives true, (null, x) gives false, and otherwise the
     * result is a.equals(b). For example, two equal non-null strings give true.
     */
    public static final boolean valuesEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
