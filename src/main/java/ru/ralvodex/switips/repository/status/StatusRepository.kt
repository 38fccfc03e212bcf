/*
 * Defines the contract for a live stream of the current user's cashback status, which
 * StatusRepositoryImpl implements.
 */
package ru.ralvodex.switips.repository.status

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus

interface StatusRepository {
  fun observeCashbackStatus(): Observable<CashbackStatus>
}
