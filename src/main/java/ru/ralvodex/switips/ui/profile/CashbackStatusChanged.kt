/*
 * Profile event carrying the new CashbackStatus; data class equality compares that status.
 */
package ru.ralvodex.switips.ui.profile

import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

data class CashbackStatusChanged(val cashbackStatus: CashbackStatus): ScreenEvent()
