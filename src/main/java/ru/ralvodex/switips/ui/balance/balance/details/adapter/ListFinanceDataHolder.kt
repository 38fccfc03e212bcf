/*
 * Binds one finance entry into a list row. The entry's bonus type picks a localized label, and its
 * amount is formatted with its currency code. Its operation type sets both the text color and a
 * plus or minus prefix. Tapping the row passes the entry to the listener given at construction.
 */
package ru.ralvodex.switips.ui.balance.balance.details.adapter

import androidx.core.content.res.ResourcesCompat
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.ui.core.util.formatDecimalMoney
import ru.ralvodex.switips.domain.entities.finance.BonusType
import ru.ralvodex.switips.domain.entities.finance.Finance
import ru.ralvodex.switips.domain.entities.finance.OperationType
import ru.ralvodex.switips.ui.core.R
import ru.ralvodex.switips.ui.core.recycleradapters.BindingViewHolder

class ListFinanceDataHolder(
    view: View,
    resourceReader: ResourceReader,
    private val financeListener: (Finance) -> Unit
) : FinanceHolder(view) {

    override fun bind(item: BindingViewHolder.Item<FinanceUI>) {
        val context: Context = itemView.context
        val resources = context.resources

        val financeItem = item.data.finance

        // Every BonusType maps to a string resource, and Unknown maps to R.string.empty, so the
        // name view's text is set on every bind.
        @StringRes val bonusType = when (financeItem.bonusType) {
            BonusType.CertificateBonus -> R.string.certificate_bonus
            BonusType.ConvertIn -> R.string.convert_in
            BonusType.ConvertOut -> R.string.convert_out
            BonusType.OtherBonus -> R.string.other_bonus
            BonusType.PayOut -> R.string.pay_out
            BonusType.PersonalBonus -> R.string.personal_bonus
            BonusType.ReferralBonus -> R.string.referral_bonus
            BonusType.ShopBonus -> R.string.shop_bonus
            BonusType.ShopConnectBonus -> R.string.shop_connect_bonus
            BonusType.TeamBonus -> R.string.team_bonus
            BonusType.Unknown -> R.string.empty
        }

        val financeNameText = itemView.context.getString(bonusType)

        val nameTV = itemView.findViewById(ru.ralvodex.switips.ui.balance.R.id.finance_item_name) as TextView
        nameTV.text = financeNameText

        var sumText = formatDecimalMoney(financeItem.currencyAmount, financeItem.currency.rawValue)
        // Calculation uses the color_4DB03C resource, Payment uses color_F677BA, and any other
        // operation type uses color_464548. The null theme argument resolves the colors without a
        // theme.
        val sumColor = when (financeItem.operationType) {
            OperationType.Calculation -> {
                ResourcesCompat.getColor(resources, R.color.color_4DB03C, null)
            }
            OperationType.Payment -> {
                ResourcesCompat.getColor(resources, R.color.color_F677BA, null)
            }
            else -> {
                ResourcesCompat.getColor(resources, R.color.color_464548, null)
            }
        }

        val sumTV = itemView.findViewById(ru.ralvodex.switips.ui.balance.R.id.finance_item_sum) as TextView
        sumTV.setTextColor(sumColor)

        // The sign comes only from operationType, not from the amount. If the formatted text is
        // "100", a Calculation shows "+100", a Payment shows "-100", and other types show "100".
        sumTV.text = when (financeItem.operationType) {
            OperationType.Calculation -> "+$sumText"
            OperationType.Payment -> "-$sumText"
            else -> sumText
        }

        // The listener is set again on each bind, so a reused row reports the entry it currently
        // shows.
        itemView.setOnClickListener {
            financeListener(item.data.finance)
        }
    }
}
