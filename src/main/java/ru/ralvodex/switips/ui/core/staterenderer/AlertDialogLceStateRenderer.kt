/*
 * Keeps a screen's progress bar, content views and error dialog in step with a
 * loading/content/error state taken from each screen state. bindView must run first: it looks the
 * views up by id once and keeps them in fields. render then uses lceStateProvider to read that
 * state from both the new and the previous screen state. It switches visibility and calls
 * showError, which by default shows an alert dialog. reset clears the view fields, so visibility
 * changes stop until bindView runs again.
 */
package ru.ralvodex.switips.ui.core.staterenderer

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.forEach
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.ui.core.mappers.createErrorAlertDialog

/**
 * This renderer switch progress bar and content views visibility, and show error messages in AlertDialog
 */
class AlertDialogLceStateRenderer<S>(
    private val contentViewId: Int,
    private val progressBarViewId: Int,
    private val lceStateProvider: (S) -> LceStateGeneric<out Any, String>,
    private val dismissListener: () -> Unit,
    private val additionalContentViewIds: IntArray? = null,
    private val showError: (View, String, () -> Unit) -> Unit = { view, error, dismissListener ->
        createErrorAlertDialog(view.context, error, dismissListener).show()
    }
) : StateRenderer<S> {
    private var progressBarView: View? = null
    private var contentView: ViewGroup? = null
    private var additionalContentViews: List<View>? = null

    override fun bindView(view: View) {
        progressBarView = view.findViewById(progressBarViewId)
        contentView = view.findViewById(contentViewId)
        // Each extra id must match a view in the bound layout, because the !! here throws on a
        // missing one.
        additionalContentViews = additionalContentViewIds?.map { view.findViewById<View>(it)!! }
    }

    override fun render(state: S, previousState: S?) {
        val previousLceState = previousState?.run(lceStateProvider)
        val lceState = lceStateProvider(state)
        // Work is done only when isLoading or error changes. So the same error arriving again does
        // not open a second dialog. With no previous state, the first render always applies.
        if (previousLceState != null &&
            previousLceState.isLoading == lceState.isLoading &&
            previousLceState.error == lceState.error
        ) {
            return
        }
        // An error takes priority over loading: isLoading=true with error="x" gives
        // showProgress=false and showContent=false, so both are hidden.
        val showProgress = lceState.error == null && lceState.isLoading
        val showContent = !lceState.isLoading

        progressBarView?.visibility = if (showProgress) VISIBLE else GONE
        // When the progress bar is a child of the content container, hiding the container would
        // also hide the bar. So each other child is switched one by one instead.
        if (progressBarView?.parent == contentView) {
            contentView?.forEach { if (it != progressBarView) it.visibility = if (showContent) VISIBLE else GONE }
        } else {
            contentView?.visibility = if (showContent) VISIBLE else GONE
        }
        additionalContentViews?.forEach { it.visibility = if (showContent) VISIBLE else GONE }

        if (lceState.isError()) {
            // The dialog gets its context from the content view, and dismissListener is passed
            // through so the caller can react when it closes.
            showError(contentView!!, lceState.requireError(), dismissListener)
        }
    }

    override fun reset() {
        progressBarView = null
        contentView = null
        additionalContentViews = null
    }
}
