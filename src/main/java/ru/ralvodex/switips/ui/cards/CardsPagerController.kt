/*
 * Shows a horizontally paged list of cards and the current card's title, status and layout. Each
 * render call hands the new and previous view state to a ViewStateDiffDispatcher, which is built
 * with this controller as its renderer. User actions reach the presenter as Observables: clicks,
 * page selections, and relays that fire just before a browser is launched. The two card layouts
 * are created in onViewCreated, and every method that reads them depends on that having run first.
 */
package ru.ralvodex.switips.ui.cards

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.View

import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.viewpager2.pageScrollEvents
import com.jakewharton.rxrelay2.PublishRelay

import io.reactivex.Observable

import kotlinx.android.synthetic.main.cards_pager_controller.*

import kotlin.math.abs

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.statusTitleRes
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.cards.di.DomainCardsModule
import ru.ralvodex.switips.domain.entities.cards.AddGPay
import ru.ralvodex.switips.domain.entities.cards.Card2
import ru.ralvodex.switips.domain.entities.cards.Card2.RequestStatus
import ru.ralvodex.switips.domain.entities.cards.Card2.Type
import ru.ralvodex.switips.ui.cards.switipscard.FinamCardLayout
import ru.ralvodex.switips.ui.cards.switipscard.SwitipsCardLayout

class CardsPagerController :
    ScopedMviController<
      CardsPagerScreen.ViewState,
      CardsPagerScreen.View,
      CardsPagerPresenter
      >(), CardsPagerScreen.View, CardsPagerScreen.ViewRenderer {

  // The scope name is null and shouldRetainViewState is true; DomainCardsModule is the only module
  // supplied.
  override fun createScopedConfig(): Config = object : Config {
    override val scopeName: String? get() = null
    override val presenterClass = CardsPagerPresenter::class.java
    override val modules get() = listOf(DomainCardsModule())
    override val additionalBindings get() = ToothpickEmptyModuleBindings
    override val shouldRetainViewState get() = true
    override val layoutRes = R.layout.cards_pager_controller
  }

  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  // These are lateinit, so reading them before onViewCreated throws. The same two instances are
  // re-attached whenever the current card changes.
  private lateinit var switipsCardLayout: SwitipsCardLayout
  private lateinit var finamCardLayout: FinamCardLayout

  override fun onViewCreated(rootView: View) {
    switipsCardLayout = SwitipsCardLayout(activity!!)
    finamCardLayout = FinamCardLayout(activity!!)
  }

  override fun render(viewState: CardsPagerScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  override fun createPresenter(): CardsPagerPresenter {
    return screenScope.getInstance(CardsPagerPresenter::class.java, null)
  }

  override fun renderCardsState(state: LceStateGeneric<Unit, String>?) {
  }

  override fun renderCurrentCard(card: Card2?) {
    cards_pager_card_title.text = card?.name
    val subtitle = cards_pager_card_subtitle
    // Finam cards whose request status is REQUESTED or AVAILABLE show not_framed. Every other card
    // shows its status title; for example, a Switips card with REQUESTED still uses
    // statusTitleRes.
    subtitle.text = resources?.getText(if (card?.type == Type.Finam && (card?.requestStatus == RequestStatus.REQUESTED || card?.requestStatus == RequestStatus.AVAILABLE)) {
      R.string.not_framed
    } else card?.status.statusTitleRes())

    val frameLayout = cards_pager_frame_layout
    // Clearing first is required because addView throws when the layout already has a parent, such
    // as after rendering the same card type twice.
    frameLayout.removeAllViews()
    val gpayIcon = cards_pager_card_icon

    // A null or other type leaves the frame empty and the icon's visibility as it was.
    when (card?.type) {
      Type.Finam -> {
        frameLayout.addView(finamCardLayout)
        finamCardLayout.bindCard(card)
        gpayIcon.visibility = View.GONE
      }
      Type.Switips -> {
        frameLayout.addView(switipsCardLayout)
        switipsCardLayout.showPdf417Code(card)
        gpayIcon.visibility = View.VISIBLE
      }
      else -> {}
    }
  }

  override fun orderUrlIntents() = finamCardLayout.getFinamCardIntent()

  override fun rateWebClicks(): Observable<Unit> = switipsCardLayout.getClickAddGPay()

  override fun renderCards(cards: List<Card2>?) {
    if (cards == null) return
    val pager = cards_pager_view_pager

    // Each non-null list gets a fresh adapter; currentCardSelections casts to CardPageAdapter and
    // indexes its items.
    pager.adapter = CardPageAdapter()
    (pager.adapter as CardPageAdapter).setItems(cards)

    // Unclipped padding and children, plus three offscreen pages, keep neighbouring cards visible
    // at the edges.
    pager.clipToPadding = false
    pager.clipChildren = false
    pager.offscreenPageLimit = 3
    (pager.getChildAt(0)).overScrollMode = View.OVER_SCROLL_NEVER

    val compositePageTransformer = CompositePageTransformer()
    compositePageTransformer.addTransformer(MarginPageTransformer(40))
    // Position 0 gives r = 1 and scaleY 1.0, while position ±1 gives r = 0 and scaleY 0.95.
    compositePageTransformer.addTransformer { page, position ->
      val r = 1 - abs(position)
      page.scaleY = 0.95f + r * 0.05f
    }

    pager.setPageTransformer(compositePageTransformer)

    // The indicator is bound after the adapter is set.
    cards_pager_indicator.setViewPager(pager)
  }

  override fun gotoAddGPayClicks(): Observable<Unit> {
    return cards_pager_card_icon.clicks().throttleFirst()
  }

  override fun renderAddGPay(addGPay: AddGPay?) {
    switipsCardLayout.bindAddGPay(addGPay)
  }

  // Each relay emits Unit just before its browser launch and is exposed through gotoOrderRendered
  // or gotoAddGPayRendered.
  private val gotoOrderRenderedRelay = PublishRelay.create<Unit>()
  private val gotoAddGPayRenderedRelay = PublishRelay.create<Unit>()

  // The first value of the pair is the URL to open; the second becomes the Bearer token in the
  // header bundle.
  override fun renderGotoUrl(gotoUrl: Pair<String, String>?) {
    if (gotoUrl != null) {
      gotoOrderRenderedRelay.accept(Unit)
      performWithView { view, _ ->
        val browseIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse(gotoUrl.first))

        // passes the token to the browser as an extra request header
        val headers = Bundle()
        headers.putString("Authorization", "Bearer " + gotoUrl.second)
        browseIntent.putExtra(Browser.EXTRA_HEADERS, headers)

        view.context.startActivity(browseIntent)
      }
    }
  }

  override fun gotoOrderRendered(): Observable<Unit> {
    return gotoOrderRenderedRelay
  }

  // The jwt is appended to the save URL's path; a null jwt does nothing.
  override fun openAddGPay(jwt: String?) {
    if (jwt != null) {
      gotoAddGPayRenderedRelay.accept(Unit)
      performWithView { view, _ ->
        val browseIntent = Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://pay.google.com/gp/v/save/$jwt"))
        view.context.startActivity(browseIntent)
      }
    }
  }

  override fun gotoUrlClicks(): Observable<String> {
    return finamCardLayout.continueOrderClicks()
  }

  // Emits the card of the page the pager scrolled to
  override fun currentCardSelections(): Observable<Card2> {
    val pageScrolledObservable = cards_pager_view_pager.pageScrollEvents()
    // Each distinct scroll event is mapped by its page position into the adapter's items, so this
    // needs renderCards to have installed a CardPageAdapter.
    return pageScrolledObservable.distinctUntilChanged().map {
      (cards_pager_view_pager.adapter as CardPageAdapter).items[it.position]
    }
  }

  override fun gotoAddGPayRendered() = gotoAddGPayRenderedRelay
  override fun backClicks() = cards_pager_toolbar.navigationClicks()



}
