/*
 * Drives a SwipeRefreshLayout's refreshing indicator from a loading/content/error state read from
 * each screen state, and reports errors through showError, which by default shows an alert dialog.
 * bindView gets the layout from progressBarProvider. render acts only when isLoading or error
 * differs from the previous state. reset drops the layout reference.
 */
package ru.ralvodex.switips.ui.core.staterenderer

import android.view.View
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.ui.core.mappers.createErrorAlertDialog

/**
 * This renderer switch the swipe refresh indicator, and show error messages in AlertDialog
 */
class AlertDialogSwipeLayoutLceStateRenderer<S>(
    private val progressBarProvider: (View) -> SwipeRefreshLayout,
    private val lceStateProvider: (S) -> LceStateGeneric<out Any, String>,
    private val dismissListener: () -> Unit,
    additionalContentViewIds: IntArray? = null,
    private val showError: (View, String, () -> Unit) -> Unit = { view, error, dismissListener ->
        createErrorAlertDialog(view.context, error, dismissListener).show()
    }
) : StateRenderer<S> {
    private var swipeRefreshLayout: SwipeRefreshLayout? = null

    override fun bindView(view: View) {
        swipeRefreshLayout = progressBarProvider(view)
    }

    override fun render(state: S, previousState: S?) {
        val previousLceState = previousState?.run(lceStateProvider)
        val lceState = lceStateProvider(state)
        // A repeated, unchanged error is skipped here, so its dialog is not shown again.
        if (previousLceState != null &&
            previousLceState.isLoading == lceState.isLoading &&
            previousLceState.error == lceState.error
        ) {
            return
        }
        // The spinner runs only while loading with no error. For example, isLoading=true with an
        // error stops it.
        swipeRefreshLayout?.isRefreshing = lceState.error == null && lceState.isLoading

        if (lceState.isError()) {
            // The swipe layout supplies the context for the dialog, so bindView must have run
            // before an error state arrives.
            showError(swipeRefreshLayout!!, lceState.requireError(), dismissListener)
        }
    }

    override fun reset() {
        swipeRefreshLayout = null
    }
}
