/*
 * Empty interface; callers cast to SelectedCountryRepositoryImpl to update the selection.
 */
package ru.ralvodex.switips.repository.country

interface SelectedCountryRepository {

}
