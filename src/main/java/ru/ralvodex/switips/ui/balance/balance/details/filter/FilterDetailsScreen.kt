package ru.ralvodex.switips.ui.balance.balance.details.filter

import io.reactivex.Observable
import org.threeten.bp.LocalDateTime
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.finance.BonusType
import ru.ralvodex.switips.domain.entities.finance.FinanceFilter

/**
 * Contract of the balance-details filter screen: view intents, rendering calls and state.
 * ViewState keeps the incoming filter apart from the date range and bonus type that are selected
 * but not yet applied.
 */
interface FilterDetailsScreen {

  /**
   * Фильтры детализации баланса. Список доходов с выбором дат и списка доходов
   */
  interface View : MviView<ViewState> {
    /** поток кликов по списку доходов**/
    fun filterBonusTypeIntent(): Observable<BonusType>
    
    /** Обзервабл содержащий время старта и время конца*/
    fun dateSelectedIntent(): Observable<Pair<LocalDateTime?, LocalDateTime?>>
    
    /** поток кликов по кнопке даты*/
    fun dateDialogShownIntent(): Observable<Unit>
    
    /** поток кликов по кнопке закрытия*/
    fun closeClicks(): Observable<Unit>
    
    /** поток кликов на применить*/
    fun applyClicks(): Observable<Unit>
    
    /** поток кликов по блоку с датами*/
    fun dateLayoutClicks(): Observable<Unit>
    
    /** поток кликов на сброс дат*/
    fun dateClearClicks(): Observable<Unit>
    
    /** Поток кликов на сброс фильтров*/
    fun clearFilterClicks(): Observable<Unit>
  }

  /**
   * Null arguments mean reset; a null date range clears both text views. showDatePicker takes a
   * nullable flag, so null, the ViewState default, must be handled alongside true and false.
   */
  interface ViewRenderer {
    
    /** Выбираем элемент списка*/
    fun selectBonusType(bonusType: BonusType?)
    
    /** рендерит выбранный диапазон времени в два текствью. Если null то reset*/
    fun renderDateRange(dateRange: Pair<LocalDateTime?, LocalDateTime?>?)
    
    /** показывает-скрывает пикер даты*/
    fun showDatePicker(show: Boolean?)
  }

  /**
   * состояние вьюхи фильтров для детализации баланса пользователя
   */
  data class ViewState(
    // фильтр которые пришел
    val financesFilter: FinanceFilter? = null,
    
    // трекер открытия календарика
    val filterDialogShow: Boolean? = null,
    
    // выбранный, но ещё не применённый диапазон дат
    val selectedDateNotApply: Pair<LocalDateTime?, LocalDateTime?>? = null,
    
    // выбранный, но ещё не применённый тип дохода
    val bonusTypeNotApply: BonusType? = null
  )
}
