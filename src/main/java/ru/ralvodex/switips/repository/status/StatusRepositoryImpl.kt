/*
 * Emits the cashback status of whichever user is current, and re-derives it each time the current
 * user id changes.
 */
package ru.ralvodex.switips.repository.status

import io.reactivex.Observable
import ru.ralvodex.switips.domain.entities.profile.CashbackStatus
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.profile.ProfileRepository

class StatusRepositoryImpl(
  private val authenticationRepository: AuthenticationRepository,
  private val profileRepository: ProfileRepository
) : StatusRepository {

  /**
   * switchMap drops the previous user's profile stream on every new id, so a former user's status
   * stops arriving once the id changes.
   */
  override fun observeCashbackStatus(): Observable<CashbackStatus> =
    authenticationRepository.getCurrentUserIdLive()
      .switchMap { userId ->
        if (userId == "USER_ID_GUEST") {
          // A guest gets a single Unknown status, and no profile is requested for them.
          Observable.just(CashbackStatus.Unknown("USER_ID_GUEST"))
        } else {
          profileRepository.profile(userId)
            .map { it.cashbackStatus }
        }
      }
}
