/*
 * Runs report sending through a reactive model: a SendReport request is scheduled, its command
 * takes the current user id once and sends the QR report for it, and each resulting event becomes
 * a SendRegister result that the reducer stores in the single State field. Callers read progress
 * by filtering state changes to those holding a send-report state and unwrapping it. The command
 * casts both repositories to their concrete implementations, so it needs exactly those types.
 */
package ru.ralvodex.switips.domain.balance.report

import ru.ralvodex.base.ui.core.util.toLceEventObservable

import io.reactivex.Observable

import kotlin.Unit

import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.DummyReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.AuthenticationRepositoryImpl
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.profile.ProfileRepositoryImpl

class ReportModelImpl(
  private val authRepository: AuthenticationRepository,
  private val profileRepository: ProfileRepository,
  schedulers: AppSchedulers
) : DummyReactiveModel<ReportModelImpl.Request, ReportModelImpl.State, ReportModelImpl.Result>(
  initialState = State(),
  schedulers = schedulers
), ReportModel {

  sealed class Request {
    data class SendReport(var code: String) : Request()
  }

  sealed class Result {
    data class SendRegister(
      val state: LceStateGeneric<Unit, Throwable>
    ) : Result()
  }

  data class State(
    val sendReportState: LceStateGeneric<Unit, Throwable>? = null
  )


  /**
   * Each result replaces the previous send-report state, so State keeps only the latest event.
   */
  override fun reduce(previousState: State, commandResult: Result): State = when (commandResult) {
    is Result.SendRegister -> previousState.copy(sendReportState = commandResult.state)
  }

  /**
   * take(1) uses only the first user id emitted, so each request sends at most one report even if
   * the live id stream keeps emitting.
   */
  override fun createCommand(request: Request, state: State): Observable<Result> = when (request) {
    is Request.SendReport -> {
      (authRepository as AuthenticationRepositoryImpl).getCurrentUserIdLive().take(1).flatMapCompletable { userId ->
        (profileRepository as ProfileRepositoryImpl).sendQrReport(userId, request.code)
      }.toLceEventObservable(
      ) {
        Result.SendRegister(it)
      }
    }
  }

  /**
   * The report type is not sent: the request carries the code only.
   */
  override fun sendReport(code: String, type: String): Observable<LceStateGeneric<Unit, Throwable>> {
    schedule(Request.SendReport(code))
    // Filtering drops the initial State, whose send-report state is null; nothing here separates
    // one request's events from another's.
    return stateChanges.filter(QrReportStateFilter()).map(QrReportStateMapper<State, LceStateGeneric<Unit, Throwable>>())
  }
}
