/*
 * Implements the member-less NearCityRepository and takes a SwitipsApi when constructed.
 */
package ru.ralvodex.switips.repository.shops

import ru.ralvodex.switips.data.network.SwitipsApi

class NearCityRepositoryImpl(api: SwitipsApi) : NearCityRepository {

}
