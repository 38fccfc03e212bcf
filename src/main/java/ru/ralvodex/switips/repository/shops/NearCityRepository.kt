/*
 * Declares NearCityRepository, an interface that has no members.
 */
package ru.ralvodex.switips.repository.shops

interface NearCityRepository {
}
