/*
 * Holds the partners as one list of PartnerReponse items.
 */
package ru.ralvodex.switips.data.network.models.v2

data class PartnerList(val partners: List<PartnerReponse>)
