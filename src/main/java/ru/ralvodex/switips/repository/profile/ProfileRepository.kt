package ru.ralvodex.switips.repository.profile

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.Language

/**
 * PaypassRepositoryImpl casts this type to ProfileRepositoryImpl to call forceUpdateProfile.
 */
interface ProfileRepository {
    fun observeLanguage(): Observable<Language>
}
