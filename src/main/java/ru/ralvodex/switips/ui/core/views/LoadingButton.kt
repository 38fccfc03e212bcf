/*
 * A frame layout that wraps an inflated button, progress bar and text label, and changes its look
 * and input when given a loading, content or error state. Loading shrinks the button from full
 * width to wrap its content, fades the text out and the progress bar in, and blocks input. Content
 * and error both restore full width and fade the text back in, and error then blocks input again.
 * Clicks come only from the inner button, through clicks().
 */
package ru.ralvodex.switips.ui.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.transition.ChangeBounds
import androidx.transition.TransitionManager
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.ui.core.R

class LoadingButton : FrameLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // The word a layout gives the button (android:text), shown until the code sets its own.
        val words = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        text.text = words.getText(0)
        words.recycle()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    init {
        // Must stay above the view properties, because their initializers look the views up in
        // this inflated layout in declaration order.
        View.inflate(context, R.layout.loading_button_view, this)
    }

    private val button: AppCompatButton = findViewById(R.id.loading_button_button)!!
    private val progress: ProgressBar = findViewById(R.id.loading_button_progress)!!
    private val text: AppCompatTextView = findViewById(R.id.loading_button_text)!!

    /**
     * Starts as content, which is the idle look the inflated layout shows before any state is
     * applied.
     */
    private var state: LceStateGeneric<Unit, String> = LceStateGeneric.content(Unit)

    /**
     * The flags are checked one after another, not as else branches, so a state with several flags
     * set would apply each look in turn.
     */
    fun applyState(state: LceStateGeneric<Unit, String>) {
        this.state = state
        if (this.state.isLoading) {
            button.isClickable = false
            button.isEnabled = false
            text.isEnabled = false
            // Animates the width change that the layout-parameter update below causes on the next
            // layout pass.
            TransitionManager.beginDelayedTransition(this, ChangeBounds())
            val layoutParams = button.layoutParams
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
            button.layoutParams = layoutParams
            // Keeps the shrunken button at least as wide as it is tall. Before the first layout
            // the height is 0, so this has no effect then.
            button.minWidth = button.height
            progress.animate().alpha(1f)
            text.animate().setDuration(100).alpha(0f)
        }
        if (this.state.isContent) {
            resetToIdle()
        }
        // Error reuses the idle layout and fades, then disables the button and label again, so the
        // user cannot retry from this state.
        if (this.state.isError) {
            resetToIdle()
            button.isClickable = false
            button.isEnabled = false
            text.isEnabled = false
        }
    }

    private fun resetToIdle() {
        button.isClickable = true
        button.isEnabled = true
        text.isEnabled = true
        TransitionManager.beginDelayedTransition(this, ChangeBounds())
        val layoutParams = button.layoutParams
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        button.layoutParams = layoutParams
        progress.animate().setDuration(100).alpha(0f)
        text.animate().alpha(1f)
    }

    fun clicks(): Observable<Unit> = button.clicks()
    fun setText(text: String) {
        this.text.text = text
    }

    /**
     * Changes only whether the button and label respond to input. It does not change the stored
     * state, the width or the fades.
     */
    fun setInteractive(interactive: Boolean) {
        this.button.isClickable = interactive
        this.button.isEnabled = interactive
        this.text.isEnabled = interactive
    }
}
