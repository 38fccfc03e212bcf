package ru.ralvodex.switips.repository.location

/**
 * Declares no members, so location operations exist only on SelectedLocationRepositoryImpl.
 */
interface SelectedLocationRepository {



}
