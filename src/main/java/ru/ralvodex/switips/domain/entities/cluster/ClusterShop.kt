/*
 * Holds a shop record with its partner, address and logo, and returns its id as the unique id.
 */
package ru.ralvodex.switips.domain.entities.cluster

import ru.ralvodex.switips.domain.entities.UniqueData

data class ClusterShop(
	val id: String,
	val name: String,
	val partnerId: String,
	val address: String,
	val logo: String
): UniqueData {
	override fun getUniqueId(): String {
		return id
	}
}
