package ru.ralvodex.switips.repository.shops

/**
 * Declares no members; FilterShopsCountRepositoryImpl casts it to ShopRepositoryImpl.
 */
interface ShopRepository {
}
