/*
 * Screen event that carries a QrInfo value from the domain fiscal entities.
 */
package ru.ralvodex.switips.ui.balance.balance

import ru.ralvodex.switips.domain.entities.fiscal.QrInfo

data class QrInfoChanged(
    val info: QrInfo
) : ScreenEvent()
