/*
 * Implements shop storage by handing plain reads, writes and favorite changes to ShopPersistence
 * and by building raw SQLite text for filtered pages and counts. The private order and where
 * helpers each turn one part of a ShopsFilter into an SQL fragment. They use "1", which is always
 * true, when that part is unset, and page and the count methods join the fragments with AND. Text
 * spliced into the SQL has its single quotes doubled, while page size and offset go in as bound
 * arguments.
 */
package ru.ralvodex.switips.data.storage.persistence

import androidx.sqlite.db.SimpleSQLiteQuery
import io.reactivex.Flowable
import io.reactivex.Single
import javax.inject.Inject
import ru.ralvodex.switips.data.storage.entities.ShopSM
import ru.ralvodex.switips.domain.entities.location.LocationType
import ru.ralvodex.switips.domain.entities.shops.ShopsFilter

class ShopPersistenceWrapperImpl @Inject constructor(
    private val shopPersistence: ShopPersistence
) : ShopPersistenceWrapper{
    override fun getById(id: String) = shopPersistence.getById(id)

    override fun getMostRecentUpdatedAt(): Long {
        return shopPersistence.getMostRecentUpdatedAt()
    }

    override fun insertOrUpdate(shops: List<ShopSM>) = shopPersistence.insertOrUpdate(shops)

    override fun shop(id: String) = shopPersistence.shop(id)

    /**
     * Builds one ? placeholder per id and binds the ids in the same order, so three ids give
     * "IN(?,?,?)".
     */
    override fun shopByIds(ids: List<String>): List<ShopSM> {
        val builder = StringBuilder("SELECT * FROM shop WHERE id IN(")
        builder.append(ids.joinToString(",") { "?" })
        builder.append(')')
        val query = SimpleSQLiteQuery(builder.toString(), ids.toTypedArray())
        return shopPersistence.shopByIds(query)
    }

    /**
     * Maps each sort order to an ORDER BY term. page uses the same term in its inner and outer
     * select, so both see the rows in one order.
     */
    private fun order(filter: ShopsFilter): String {
        return when (filter.order) {
            ShopsFilter.Order.BY_POPULARITY -> "views DESC"
            ShopsFilter.Order.BY_RATING -> "rating DESC"
            ShopsFilter.Order.FIRST_NEW -> "created_at DESC"
            ShopsFilter.Order.BY_CASHBACK -> "cashback DESC"
            ShopsFilter.Order.BY_NEAR -> "distance ASC"
            ShopsFilter.Order.BY_ALPHA -> "title ASC"
        }
    }

    private fun whereCategory(filter: ShopsFilter): String {
        // A chosen subcategory takes precedence over its category, and an empty id leaves the
        // category unfiltered.
        val categoryId = filter.subcategory?.id ?: filter.category.id
        return when (categoryId.isNotEmpty()) {
            // Doubling single quotes keeps the id inside the SQL string literal, so O'Hara becomes
            // 'O''Hara'.
            true -> "category_id = '${categoryId.replace("'", "''")}'"
            else -> "1"
        }

    }

    private fun whereCountry(filter: ShopsFilter): String {
        // The test is on the country id, but the match is on the stored country title, built from
        // the country name.
        return when (filter.country.id != "") {
            true -> "country_title = '${filter.country.name.replace("'", "''")}'"
            else -> "1"
        }
    }

    /**
     * With favorites mode on only favorite shops match. Otherwise the condition is "1".
     */
    private fun whereFavorite(filter: ShopsFilter) = when (filter.isFavorite) {
        true -> "favorite = 1"
        else -> "1"
    }

    private fun whereLocation(filter: ShopsFilter): String {
        return when (filter.location.type == LocationType.CITY) {
            true -> "filter_city_id = '${filter.location.id.replace("'", "''")}'"
            else -> "filter_country_id = '${filter.location.id.replace("'", "''")}'"
        }
    }

    /**
     * The % wildcards on both sides match the name anywhere in the title, and an empty name adds
     * no condition.
     */
    private fun whereName(name: String) = if (name == "") "1" else "title LIKE '%${name.replace("'", "''")}%'"

    /**
     * ALL adds no condition, while ONLINE and OFFLINE each require their own flag column to be 1.
     */
    private fun whereOnlineOffline(filter: ShopsFilter) = when (filter.type) {
        ShopsFilter.Type.ALL -> "1"
        ShopsFilter.Type.ONLINE -> "is_online = 1"
        ShopsFilter.Type.OFFLINE -> "is_offline = 1"
    }

    override fun page(
        size: Int,
        number: Int,
        filter: ShopsFilter,
        name: String
    ): Single<List<ShopSM>> {
        val categoryQuery = whereCategory(filter)
        val favoriteQuery = whereFavorite(filter)
        val countryQuery = whereCountry(filter)
        val onlineOfflineQuery = whereOnlineOffline(filter)
        val order = order(filter)
        val nameQuery = whereName(name)
        // The inner select picks the first number*size matching rows in the chosen order, and the
        // outer select drops them and takes the next size rows. With size 20 and number 2, rows 41
        // to 60 come back. Number 0 gives LIMIT 0 inside, so nothing is skipped and the first page
        // is returned.
        val query = """
    SELECT * FROM shop
    WHERE oid NOT IN (
      SELECT oid FROM shop
      WHERE $favoriteQuery AND $categoryQuery AND $countryQuery AND $onlineOfflineQuery AND $nameQuery
      ORDER BY $order LIMIT ?
    ) AND $favoriteQuery AND $categoryQuery AND $countryQuery AND $onlineOfflineQuery AND $nameQuery
    ORDER BY $order LIMIT ?
    """
        // Arguments bind in order: the first ? gets the count of rows to skip, the second the page
        // size.
        val sqliteQuery = SimpleSQLiteQuery(query, arrayOf(number * size, size))
        return shopPersistence.page(sqliteQuery)
    }

    /**
     * Counts with the same favorite, category, country and type terms as page, but without a name
     * term.
     */
    override fun count(filter: ShopsFilter): Single<Int> {
        val categoryQuery = whereCategory(filter)
        val favoriteQuery = whereFavorite(filter)
        val countryQuery = whereCountry(filter)
        val onlineOfflineQuery = whereOnlineOffline(filter)
        val order = order(filter)
        val query = """
    SELECT count(*) FROM shop
    WHERE $favoriteQuery AND $categoryQuery AND $countryQuery AND $onlineOfflineQuery
    ORDER BY $order
    """
        val sqliteQuery = SimpleSQLiteQuery(query)
        return shopPersistence.count(sqliteQuery)
    }

    /**
     * Counts online shops whatever filter.type is set to, and countOffline does the same with the
     * offline flag.
     */
    override fun countOnline(filter: ShopsFilter): Single<Int> {
        val categoryQuery = whereCategory(filter)
        val favoriteQuery = whereFavorite(filter)
        val countryQuery = whereCountry(filter)
        val order = order(filter)
        val query = """
    SELECT count(*) FROM shop
    WHERE $favoriteQuery AND $categoryQuery AND $countryQuery AND is_online = 1
    ORDER BY $order
    """
        val sqliteQuery = SimpleSQLiteQuery(query)
        return shopPersistence.count(sqliteQuery)
    }

    override fun countOffline(filter: ShopsFilter): Single<Int> {
        val categoryQuery = whereCategory(filter)
        val favoriteQuery = whereFavorite(filter)
        val countryQuery = whereCountry(filter)
        val order = order(filter)
        val query = """
    SELECT count(*) FROM shop
    WHERE $favoriteQuery AND $categoryQuery AND $countryQuery AND is_offline = 1
    ORDER BY $order
    """
        val sqliteQuery = SimpleSQLiteQuery(query)
        return shopPersistence.count(sqliteQuery)
    }

    override fun addToFavorite(shopId: String) {
        shopPersistence.addToFavorite(shopId)
    }

    override fun removeFromFavorite(shopId: String) {
        shopPersistence.removeFromFavorite(shopId)
    }

    override fun insertOrUpdate(shop: ShopSM) = shopPersistence.insertOrUpdate(shop)
}
