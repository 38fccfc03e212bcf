/*
 * A frame layout that inflates a button, a progress bar and a text label, sets the label text and
 * exposes the button's clicks as an Observable. showContent re-enables the button and animates it
 * back to full width, fading the progress bar out and the label in.
 */
package ru.ralvodex.switips.ui.core.views

import android.content.Context
import android.util.AttributeSet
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

class LoadingButton2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

  private val button: AppCompatButton
  private val progressBar: ProgressBar
  private val textView: AppCompatTextView

  /**
   * Setting state only stores the value; nothing shown on screen changes.
   */
  var state: LceStateGeneric<Unit, String> = LceStateGeneric.content(Unit)
    set(value) {
      field = value
    }

  init {
    // Inflation must happen before the lookups, and each !! throws if the layout lacks that id.
    inflate(context, R.layout.loading_button_view2, this)
    button = findViewById(R.id.loading_button_button)!!
    progressBar = findViewById(R.id.loading_button_progress)!!
    textView = findViewById(R.id.loading_button_text)!!
  }

  fun setText(text: String) {
    textView.text = text
  }

  fun clicks(): Observable<Unit> {
    return button.clicks()
  }


  fun showContent() {
    button.isClickable = true
    button.isEnabled = true
    textView.isEnabled = true

    val changeBounds = ChangeBounds()
    // The transition is started before the width change so the change is animated instead of
    // applied at once.
    TransitionManager.beginDelayedTransition(this, changeBounds)
    val params = button.layoutParams
    params.width = ViewGroup.LayoutParams.MATCH_PARENT
    button.layoutParams = params
    // show

    progressBar.animate().setDuration(100).alpha(0f)
    // The label fades back to full opacity at the animator's default duration, while the progress
    // bar above fades out over 100 ms.
    textView.animate().alpha(1f)
  }


}
