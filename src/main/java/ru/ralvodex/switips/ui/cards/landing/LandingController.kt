/*
 * Landing screen view that styles the toolbar and card image when created and hands two intent
 * streams to LandingPresenter: order-card clicks and a confirmation that the order URL has been
 * taken for opening. Each new state goes to ViewStateDiffDispatcher together with
 * previousViewState. When a non-null order URL is shown, the controller first sends the
 * confirmation, so the presenter can clear it, and then opens the URL in an external viewer. A
 * true unknownOrderUrl flag shows a short themed snackbar.
 */
package ru.ralvodex.switips.ui.cards.landing

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.elmargomez.typer.Typer
import com.google.android.material.snackbar.Snackbar
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.landing_controller.*
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.cards.R
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.core.mappers.getRoundedCornerBitmap
import ru.ralvodex.switips.ui.core.mappers.showThemed
import toothpick.config.Module

class LandingController :
  ScopedMviController<LandingScreen.ViewState, LandingScreen.View, LandingPresenter>(),
  LandingScreen.View,
  LandingScreen.ViewRenderer {

  private fun showShortError(message: String) {
    performWithView { view, _ ->
      Snackbar.make(view, message, Snackbar.LENGTH_SHORT).showThemed(null)
    }
  }

  private val gotoOrderRenderedRelay = PublishRelay.create<Unit>()
  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  override fun onViewCreated(rootView: View) {
    val collapsingToolbar = landing_collapsing_toolbar
    collapsingToolbar.setExpandedTitleTypeface(
      Typer.set(rootView.context).getFont("Roboto-Black.ttf")
    )
    val cardMcImage = card_mastercard_background
    // The layout width is used for both sides, so the bitmap is square, width by width, before its
    // corners are rounded.
    val width = cardMcImage.layoutParams.width
    cardMcImage.setImageBitmap(
      cardMcImage.drawable
        .let { d -> d.toBitmap(width, width) }
        .let { it.getRoundedCornerBitmap(rootView.context.resources.getDimensionPixelOffset(R.dimen.card_type_background_corner_radius)) }
    )
  }

  override fun createScopedConfig(): ScopedMviController.Config {
    return object : ScopedMviController.Config {
      override val layoutRes = R.layout.landing_controller
      override val presenterClass = LandingPresenter::class.java
      override val shouldRetainViewState = true
      override val additionalBindings = ToothpickEmptyModuleBindings
      override val modules = emptyList<Module>()
      override val scopeName = null
    }
  }

  override fun gotoOrderRenderedIntent(): Observable<Unit> = gotoOrderRenderedRelay

  /**
   * Each click is logged as "card_order_new" before the presenter maps it to GotoOrderStarted.
   */
  override fun gotoOrderIntent(): Observable<Unit> = landing_order_card.clicks().doOnNext {
    FirebaseLogger.logEvent("card_order_new")
  }

  override fun render(viewState: LandingScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun showOrderUrl(url: String?) {
    // A null URL means nothing is pending, so nothing is sent or opened.
    if (url != null) {
      // Lets the presenter clear the pending URL before it is opened
      gotoOrderRenderedRelay.accept(Unit)
      performWithView { view, _ ->
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        view.context.startActivity(intent)
      }
    }
  }

  override fun setOrderUrlUnknown(unknownOrderUrl: Boolean) {
    // False shows nothing; there is no path here that hides an earlier snackbar.
    if (unknownOrderUrl) {
      performWithView { view, _ ->
        showShortError(view.context.getString(R.string.landing_unknown_order_url_error))
      }
    }
  }

  override fun createPresenter(): LandingPresenter {
    // The presenter comes from the screen's Toothpick scope under the null name, so its
    // constructor dependencies are injected there.
    return screenScope.getInstance(LandingPresenter::class.java, null)
  }
}
