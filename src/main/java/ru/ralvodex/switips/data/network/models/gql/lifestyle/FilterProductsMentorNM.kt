/*
 * Optional mentor product filter; here product_class is a list of strings.
 */
package ru.ralvodex.switips.data.network.models.gql.lifestyle

data class FilterProductsMentorNM(
    val mentor_id: Int? = null,
    val product_class: List<String>? = null,
    val country_ids: List<Int>?= null
)
