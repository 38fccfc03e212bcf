/*
 * Screen event delivering the loaded commissions for the withdraw screen.
 */
package ru.ralvodex.switips.ui.balance.withdraw.inapp.types

import ru.ralvodex.switips.domain.entities.withdraw.Commissions

data class CommissionsResult(val commissions: Commissions) : ScreenEvent()
