/*
 * Compares FeedbackScreen ViewStates and forwards changes to the ViewRenderer for the bottom menu,
 * the attached photos, the send state, the opened subject, the selected subject, the demo error
 * and the exit dialog. The first dispatch, with no previous state, makes all seven render calls in
 * a fixed order. Later dispatches make a call only when its inputs changed. Four values use !=,
 * the files use equals, and the rest use equalsNullSafe.
 */
package ru.ralvodex.switips.ui.feedback;

import com.github.lorrovo.diffdispatcher.DiffDispatcher;

public final class ViewStateDiffDispatcher implements DiffDispatcher<FeedbackScreen.ViewState> {

    public final FeedbackScreen.ViewRenderer viewRenderer;

    public ViewStateDiffDispatcher(FeedbackScreen.ViewRenderer viewRenderer) {
        this.viewRenderer = viewRenderer;
    }

    @Override
    public final void dispatch(
            FeedbackScreen.ViewState newState,
            FeedbackScreen.ViewState previousState
    ) {

        if (previousState == null) {
            viewRenderer.renderBottomMenu(newState.getShowBottomMenu());
            viewRenderer.renderPhotos(newState.getFiles(), newState.getFilesCount());
            viewRenderer.renderSendState(newState.getSendState());
            viewRenderer.renderSubjectOpened(newState.getOpenedSubject());
            viewRenderer.renderSelectedSubject(newState.getSelectedSubjectId());
            viewRenderer.renderDemoError(newState.getDemoError());
            viewRenderer.renderExitedWithDialog(newState.getExitedWithDialog());
        } else {
            // The bottom menu, the files count, the opened subject and the selected subject id are
            // compared with !=, which tests the value for a primitive and identity for an object
            // reference.
            if (newState.getShowBottomMenu() != previousState.getShowBottomMenu()) {
                viewRenderer.renderBottomMenu(newState.getShowBottomMenu());
            }

            // The files and their count share one render call, so a change in either redraws the
            // photos; for example, the same files with the count going from 2 to 3 still calls
            // renderPhotos. Because equals is called on the new files directly, they are expected
            // to be non-null here.
            if (!newState.getFiles().equals(previousState.getFiles()) ||
                    newState.getFilesCount() != previousState.getFilesCount()) {
                viewRenderer.renderPhotos(newState.getFiles(), newState.getFilesCount());
            }

            if (!equalsNullSafe(newState.getSendState(), previousState.getSendState())) {
                viewRenderer.renderSendState(newState.getSendState());
            }

            if ( newState.getOpenedSubject() != previousState.getOpenedSubject()) {
                viewRenderer.renderSubjectOpened(newState.getOpenedSubject());
            }

            if (newState.getSelectedSubjectId() != previousState.getSelectedSubjectId()) {
                viewRenderer.renderSelectedSubject(newState.getSelectedSubjectId());
            }

            if (!equalsNullSafe(newState.getDemoError(), previousState.getDemoError())) {
                viewRenderer.renderDemoError(newState.getDemoError());
            }

            if (!equalsNullSafe(newState.getExitedWithDialog(), previousState.getExitedWithDialog())) {
                viewRenderer.renderExitedWithDialog(newState.getExitedWithDialog());
            }
        }
    }

    /**
     * Null-aware equality used for the send state, the demo error and the exited-with-dialog
     * value; two nulls count as equal.
     */
    public static final boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }
}
