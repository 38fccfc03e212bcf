/*
 * Immutable description of one shop, where only icon may be null.
 */
package ru.ralvodex.switips.ui.accept.search

data class AcceptShop(
        val partnerId: String,
        val shopId: String,
        val name: String,
        val icon: String?,
        val address: String) {}
