package ru.ralvodex.switips.repository.authentication

/**
 * Declares no members, so implementers have nothing to provide.
 */
interface CityInFilterRepository {

}
