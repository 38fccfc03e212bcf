package ru.ralvodex.switips.repository.country

/**
 * Репозиторий для каталожных данных, получаемых с api
 */
interface CatalogsRepository {
}
