package ru.ralvodex.switips.repository.categires

import io.reactivex.Completable

/**
 * Declares no members, so implementations carry no contract here.
 */
interface CategoryRepository {
    fun updateCategories(): Completable
}
