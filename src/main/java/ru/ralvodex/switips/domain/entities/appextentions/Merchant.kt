/*
 * Merchant record where only goto_url is var, so it can be reassigned after construction; the
 * other fields are fixed.
 */
package ru.ralvodex.switips.domain.entities.appextentions

data class Merchant(
    val partner_id: String,
    val partner_name: String?,
    val slug: String?,
    val website: String,
    val show_url: String?,
    var goto_url: String?,
    val percent: String?,
    val cashback: String?,
    val cashbackAmount: String?
)
