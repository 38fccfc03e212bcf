package ru.ralvodex.switips.repository.shops

/**
 * Repository interface describing API for interaction with map shops filter
 */
interface ShopsMapFilterRepository {

}
