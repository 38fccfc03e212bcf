/*
 * Names three sources a shop filter query can draw from.
 */
package ru.ralvodex.switips.domain.entities.shops

enum class FilterQueryType{
    FROM_SHOP,
    FROM_PARTNER,
    FROM_SHOP_AND_PARTNERS
}
