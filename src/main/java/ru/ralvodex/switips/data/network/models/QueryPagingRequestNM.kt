/*
 * Optional paging parameters: count and page both default to null when omitted.
 */
package ru.ralvodex.switips.data.network.models

data class QueryPagingRequestNM(
        val count: Int? = null,
        val page: Int? = null
)
