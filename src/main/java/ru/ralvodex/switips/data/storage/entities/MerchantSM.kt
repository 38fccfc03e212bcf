/*
 * Holds one partner record for storage as an immutable data class, with equality and copy over all
 * seventeen fields.
 */
package ru.ralvodex.switips.data.storage.entities

/**
 * Only is_top10 is typed; amounts, percent and cashback stay String, so callers must parse them.
 */
data class MerchantSM(
        val partner_id: String,
        val partner_name: String,
        val category_id: String,
        val category_title: String,
        val website: String,
        val is_top10: Boolean,
        val logo: String,
        val show_url: String,
        val goto_url: String,
        val agg_url: String,
        val percent: String,
        val cashback: String,
        val cashback_period: String,
        val amount: String,
        val currency: String,
        val main_action: String,
        val dynamic: String
)
