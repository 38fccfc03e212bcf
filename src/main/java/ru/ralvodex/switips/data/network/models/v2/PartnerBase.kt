/*
 * Wraps the partner list in a data field, one level above it.
 */
package ru.ralvodex.switips.data.network.models.v2

data class PartnerBase(val data: PartnerList)
