/*
 * Switches progress bar and content visibility in the same way as the dialog-based renderer, but
 * reports errors as a long Snackbar attached to the content view. bindView resolves the views by
 * id and must come before render. render reads a loading/content/error state from the new and
 * previous screen states through lceStateProvider and acts only on a change. reset releases the
 * view references.
 */
package ru.ralvodex.switips.ui.core.staterenderer

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import androidx.core.view.forEach
import com.google.android.material.snackbar.Snackbar
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.staterenderer.StateRenderer
import ru.ralvodex.switips.ui.core.mappers.showThemedError

/**
 * This renderer switch progress bar and content views visibility, and show error messages in SnackBar
 */
class SnackbarLceStateRenderer<S>(
    private val contentViewId: Int,
    private val progressBarViewId: Int,
    private val lceStateProvider: (S) -> LceStateGeneric<out Any, String>,
    private val dismissListener: () -> Unit,
    private val additionalContentViewIds: IntArray?
) : StateRenderer<S> {
    private var progressBarView: View? = null
    private var contentView: ViewGroup? = null
    private var additionalContentViews: List<View>? = null

    override fun bindView(view: View) {
        progressBarView = view.findViewById(progressBarViewId)
        contentView = view.findViewById(contentViewId)
        // The !! throws if any extra id has no matching view in the bound layout.
        additionalContentViews = additionalContentViewIds?.map { view.findViewById<View>(it)!! }
    }

    override fun render(state: S, previousState: S?) {
        val previousLceState = previousState?.run(lceStateProvider)
        val lceState = lceStateProvider(state)
        // No previous state means this is the first render, so it always applies. After that, an
        // unchanged isLoading and error pair returns early, so the same error is not shown again.
        if (previousLceState != null && previousLceState.isLoading == lceState.isLoading && previousLceState.error == lceState.error) {
            return
        }
        // An error hides the progress even while loading: isLoading=true with error="x" shows
        // neither the bar nor the content.
        val showProgress = lceState.error == null && lceState.isLoading
        val showContent = !lceState.isLoading

        progressBarView?.visibility = if (showProgress) VISIBLE else GONE
        // A progress bar nested inside the content container must stay controllable, so only its
        // siblings are switched rather than the container itself.
        if (progressBarView?.parent == contentView) {
            contentView?.forEach { if (it != progressBarView) it.visibility = if (showContent) VISIBLE else GONE }
        } else {
            contentView?.visibility = if (showContent) VISIBLE else GONE
        }
        additionalContentViews?.forEach { it.visibility = if (showContent) VISIBLE else GONE }

        if (lceState.isError()) {
            val error = lceState.requireError()
            // The Snackbar appears only if a content view is bound, and dismissListener goes to
            // showThemedError. After reset, the error is not shown at all.
            contentView?.let { Snackbar.make(it, error, Snackbar.LENGTH_LONG).showThemedError(dismissListener) }
        }
    }

    /**
     * Clearing these references lets the views be released. bindView must run again before render
     * can switch visibility.
     */
    override fun reset() {
        progressBarView = null
        contentView = null
        additionalContentViews = null
    }
}
