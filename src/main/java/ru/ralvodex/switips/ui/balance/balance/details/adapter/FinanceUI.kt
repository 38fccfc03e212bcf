package ru.ralvodex.switips.ui.balance.balance.details.adapter

import ru.ralvodex.switips.domain.entities.UniqueData
import ru.ralvodex.switips.domain.entities.finance.Finance

/**
 * finance [Finance] adapter type
 * use this object to adapt if needed
 */
data class FinanceUI(val finance: Finance) : UniqueData {

    /**
     * Adapter identity is the wrapped finance id, so items with equal ids count as the same item.
     */
    override fun getUniqueId(): String = finance.id

    companion object {

        /**
         * Placeholder handed to the paging adapter; getDate recognises it by its Finance.EMPTY.
         */
        val empty = FinanceUI(
            Finance.EMPTY
        )
    }
}
