/*
 * Diffs ProfileDataScreen view states and forwards each changed field to its own ViewRenderer
 * method: the whole profile, sex, birthday, name and surname, city, country and phone number. With
 * no previous state, all seven are rendered in that order. After that each field is checked
 * independently, so one dispatch may trigger any number of the seven calls.
 */
package ru.ralvodex.switips.ui.profile.profiledata;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<ProfileDataScreen.ViewState> {

    public final ProfileDataScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(ProfileDataScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    // Renders everything when there is no previous state, otherwise only what changed.
    @Override
    public final void dispatch(ProfileDataScreen.ViewState newState, ProfileDataScreen.ViewState previousState) {
        if (previousState == null) {
            viewRenderer.renderProfile(newState.getProfile());
            viewRenderer.renderSex(newState.getSex());
            viewRenderer.renderBirthday(newState.getBirthday());
            viewRenderer.renderNameSurname(newState.getNameSurname());
            viewRenderer.renderCity(newState.getCity());
            viewRenderer.renderCountry(newState.getCountry());
            viewRenderer.renderPhoneNumber(newState.getPhoneNumber());
            return;
        }
        if (!valuesEqual(newState.getProfile(), previousState.getProfile())) {
            viewRenderer.renderProfile(newState.getProfile());
        }
        // Sex is compared with equals on the new value, so it must be non-null, unlike the other
        // fields, which go through valuesEqual.
        if (!newState.getSex().equals(previousState.getSex())) {
            viewRenderer.renderSex(newState.getSex());
        }
        if (!valuesEqual(newState.getBirthday(), previousState.getBirthday())) {
            viewRenderer.renderBirthday(newState.getBirthday());
        }
        if (!valuesEqual(newState.getNameSurname(), previousState.getNameSurname())) {
            viewRenderer.renderNameSurname(newState.getNameSurname());
        }
        if (!valuesEqual(newState.getCity(), previousState.getCity())) {
            viewRenderer.renderCity(newState.getCity());
        }
        if (!valuesEqual(newState.getCountry(), previousState.getCountry())) {
            viewRenderer.renderCountry(newState.getCountry());
        }
        if (!valuesEqual(newState.getPhoneNumber(), previousState.getPhoneNumber())) {
            viewRenderer.renderPhoneNumber(newState.getPhoneNumber());
        }
    }

    /**
     * Returns true for two nulls, false when only a is null, and otherwise a.equals(b), so a field
     * going from a value to null is treated as a change.
     */
    public static final boolean valuesEqual(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }
}
