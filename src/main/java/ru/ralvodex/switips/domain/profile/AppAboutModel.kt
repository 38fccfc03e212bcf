package ru.ralvodex.switips.domain.profile

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.Language

/**
 * AppAboutModelImpl is its implementation here.
 */
interface AppAboutModel {
    fun observeLanguage(): Observable<Language>
}
