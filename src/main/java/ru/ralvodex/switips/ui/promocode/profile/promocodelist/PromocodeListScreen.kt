/*
 * Defines the contract of the promocode list screen. View exposes the user action streams that a
 * presenter can subscribe to. ViewRenderer receives the parts of a state to draw. ViewState
 * carries the data to be drawn.
 */
package ru.ralvodex.switips.ui.promocode.profile.promocodelist

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.shops.promotions.Promotion
import ru.ralvodex.switips.ui.core.paging.PagingAdapter

object PromocodeListScreen {
	
	interface View : MviView<ViewState> {
		
		fun observeCopyTextPromocode(): Observable<Unit>
		fun observeOpenAction(): Observable<Promotion>
		fun observeRuleClicks(): Observable<Unit>
		fun observeGotoShopClicks(): Observable<Unit>
		fun observeNextPage(): Observable<PagingAdapter.Page>
		fun observeDismissTextCopy(): Observable<Unit>
	}
	
	interface ViewRenderer {
		fun renderPromocodes(promocodes: List<Promotion>?)
		fun showTextPromocodeDialog(promocodeText: String?)
		fun showMessage(string: String?)
	}
	
	/**
	 * Holds the next page, its paging load state, promocode text, selected promotion and error
	 * text; each may be null.
	 */
	data class ViewState(
			val nextPage:List<Promotion>?,
			val nextPageState: LceStateGeneric<Unit, String>?,
			val textPromocode:String?,
			val promotion: Promotion?,
			val error:String?
	)
	
	
}
