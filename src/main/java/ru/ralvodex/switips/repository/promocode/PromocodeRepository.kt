package ru.ralvodex.switips.repository.promocode

/**
 * Declares no members, so anything that needs the relays or load calls must depend on
 * PromocodeRepositoryImpl itself.
 */
interface PromocodeRepository {

}
