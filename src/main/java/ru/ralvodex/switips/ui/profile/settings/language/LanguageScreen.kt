/*
 * Declares the language screen's contract. ViewState carries the shown language, the pair of
 * loaded and picked languages, and the update progress with a text error. View supplies the three
 * intent streams that the presenter maps to events.
 */
package ru.ralvodex.switips.ui.profile.settings.language

import io.reactivex.Observable
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.domain.entities.profile.Language

object LanguageScreen {

  /************ MVI View ************/
  data class ViewState(
    val language: Language? = null,
    val beforeAfter: Pair<Language?, Language?>? = null,
    val updateLanguageState: LceStateGeneric<Unit, String>? = null
  )

  interface View : MviView<ViewState> {
    fun backIntent(): Observable<Unit>
    fun languageChangeIntent(): Observable<Language>
    fun saveIntent(): Observable<Unit>
  }

  /**
   * Each ViewState field has its own render method.
   */
  interface ViewRenderer {
    fun renderBeforeAfter(beforeAfter: Pair<Language?, Language?>?)
    fun renderLanguage(language: Language?)
    fun renderUpdateLanguageState(updateLanguageState: LceStateGeneric<Unit, String>?)
  }
}
