/*
 * Exposes the current user's profile and a set of profile edits as a reactive request, result and
 * state loop. Each public action wraps its arguments in a Request and passes it to schedule.
 * createCommand turns that Request into a repository call, usually after reading the current user
 * id. toLceEventObservable turns the call's outcome into LceStateGeneric values, and the given
 * lambda wraps each one in a Result. reduce folds each Result into one slot of the immutable
 * State, and the state observers filter stateChanges down to one non-null slot. Profile data comes
 * straight from repository streams keyed by user id, and a separate SMS countdown feeds
 * publisherSmsTimer outside State.
 */
package ru.ralvodex.switips.domain.profile

import ru.ralvodex.base.ui.core.util.toLceEventObservable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject
import java.io.File
import java.util.concurrent.TimeUnit
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.model.ReactiveModel
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.switips.domain.entities.profile.Language
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.domain.entities.profile.UserProfile
import ru.ralvodex.switips.repository.authentication.AuthenticationRepository
import ru.ralvodex.switips.repository.authentication.currentUserIdLive
import ru.ralvodex.switips.repository.profile.ProfileRepository
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepository
import ru.ralvodex.switips.repository.pushsetting.PushSettingRepositoryImpl

/**
 * Starts from State(), where every slot is null, so each state observer stays silent until its own
 * operation has run at least once.
 */
class ProfileModelImpl(
  val profileRepository: ProfileRepository,
  private val authRepository: AuthenticationRepository,
  val pushSettingRepository: PushSettingRepository,
  schedulers: AppSchedulers
) : ReactiveModel<ProfileModelImpl.Request, ProfileModelImpl.State, ProfileModelImpl.Result>(State(), schedulers),
  ProfileModel {

  /**
   * The only handle to the running countdown; it stays null until startSmsTimer first runs, and
   * each later call replaces it.
   */
  private var timerDisposable: Disposable? = null
  /**
   * Countdown seconds for the UI, emitted on the main thread. It keeps no last value, so a late
   * subscriber waits for the next tick.
   */
  val publisherSmsTimer = PublishSubject.create<Int>()
  /**
   * Number of seconds counted down. intervalRange is asked for codeTimeout + 1 values, so that the
   * final 0 is emitted too.
   */
  private var codeTimeout = 60

  /**
   * One slot per operation: null means the operation has never produced a Result in this model.
   * Slots are replaced only through reduce.
   */
  data class State(
    val profileState: LceStateGeneric<Unit, Throwable>? = null,
    val sendFeedbackState: LceStateGeneric<Unit, Throwable>? = null,
    val updateLanguageState: LceStateGeneric<Unit, Throwable>? = null,
    val updateBirthdayState: LceStateGeneric<Unit, Throwable>? = null,
    val updateSexState: LceStateGeneric<Unit, Throwable>? = null,
    val updateCityState: LceStateGeneric<Unit, Throwable>? = null,
    val checkPasswordState: LceStateGeneric<Unit, Throwable>? = null,
    val updatePushSettingState: LceStateGeneric<Unit, Throwable>? = null,
    val updateCountryState: LceStateGeneric<Unit, Throwable>? = null,
    val updateSendCodeState: LceStateGeneric<Unit, Throwable>? = null,
    val updatePhoneNumberState: LceStateGeneric<Unit, Throwable>? = null,
    val updateNameSurnameState: LceStateGeneric<Unit, Throwable>? = null,
    val updateResendCodeState: LceStateGeneric<Unit, Throwable>? = null,
    val updateInvitedLoginState: LceStateGeneric<Unit, Throwable>? = null
  )

  /**
   * One subclass per public action. createCommand reads the fields and passes them to the matching
   * repository call.
   */
  sealed class Request {
    /**
     * Passed unchanged to profileRepository.refreshProfile.
     */
    data class Refresh(val skipCache: Boolean) : Request()
    data class SendFeedback(val title: String, val message: String, val photo: List<File>) : Request()
    data class UpdateLanguage(val language: Language) : Request()
    data class CheckPassword(val password: String) : Request()
    data class UpdateBirthday(val birthday: String) : Request()
    data class UpdateNameSurname(val name: String?, val surname: String?) : Request()
    data class UpdateSex(val sex: Sex) : Request()
    data class UpdatePushSetting(val isPush: Boolean) : Request()
    data class UpdateCity(val idCity: String) : Request()
    data class UpdateCountry(val idCountry: String) : Request()
    /**
     * Must be non-null by the time the command runs, because createCommand dereferences it with
     * !!.
     */
    data class UpdatePhoneNumber(val phoneNumber: String?) : Request()
    /**
     * Same precondition as phoneNumber: createCommand applies !! to the code before calling
     * confirmPhone.
     */
    data class UpdatePhoneNumberSendCode(val code: String?) : Request()
    data class UpdateInvitedLogin(val invitedLogin: String) : Request()
    /**
     * Carries no data, so a single object is enough. Its outcome goes to updateResendCodeState,
     * not updateSendCodeState.
     */
    object UpdateSendCode : Request()
  }

  /**
   * Each subclass names the State slot that reduce overwrites with its state.
   */
  sealed class Result {
    data class ProfileStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class SendFeedbackStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateLanguageStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateBirthdayStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateSexStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class CheckPasswordStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateCityStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateCountryStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    /**
     * Unlike its siblings this is a nullable var. reduce copies the value as it stands, so a null
     * here would reset updatePushSettingState to null.
     */
    data class UpdatePushSettingStateChange(var state: LceStateGeneric<Unit, Throwable>? = null) : Result()
    data class UpdateSendCodeStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateReSendCodeStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdatePhoneNumberStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
    data class UpdateInvitedLoginStateChange(val state: LceStateGeneric<Unit, Throwable>) : Result()
  }

  /**
   * switchMap drops the previous user's profile stream whenever the user id changes, so after a
   * switch of account only the new user's profile is emitted.
   */
  override fun observeProfile(): Observable<UserProfile> = authRepository
    .currentUserIdLive
    .switchMap { userId ->
      profileRepository.profile(userId)
    }

  /**
   * take(1) pins the first user id, and later id changes are ignored. How many profiles this emits
   * depends on what profileRepository.profile returns for that id.
   */
  override fun getProfileOnce(): Observable<UserProfile> = authRepository
    .currentUserIdLive
    .take(1)
    .flatMap { userId ->
      profileRepository.profile(userId)
    }

  /**
   * Pattern shared by every state observer below. The filter makes the !! safe. stateChanges
   * carries whole State values, so a change in any other slot would repeat this slot's value, and
   * distinctUntilChanged drops those repeats by equals.
   */
  override fun checkPasswordState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.checkPasswordState != null }
    .map { it.checkPasswordState!! }
    .distinctUntilChanged()


  override fun updateBirthdayState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateBirthdayState != null }
    .map { it.updateBirthdayState!! }
    .distinctUntilChanged()

  override fun contentState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.profileState != null }
    .map { it.profileState!! }
    .distinctUntilChanged()

  /**
   * Taken from the profile stream, not from updateLanguageState, so the new value shows up only
   * once the repository's profile reflects it. Repeats of the same language are dropped.
   */
  override fun languageChanges(): Observable<Language> = observeProfile().map { it.language }.distinctUntilChanged()

  override fun updateLanguageState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateLanguageState != null }
    .map { it.updateLanguageState!! }
    .distinctUntilChanged()

  override fun updateSexState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateSexState != null }
    .map { it.updateSexState!! }
    .distinctUntilChanged()

  override fun updatePushSettingState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updatePushSettingState != null }
    .map { it.updatePushSettingState!! }
    .distinctUntilChanged()

  override fun updateCountryState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateCountryState != null }
    .map { it.updateCountryState!! }
    .distinctUntilChanged()

  override fun updateInvitedLoginState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateInvitedLoginState != null }
    .map { it.updateInvitedLoginState!! }
    .distinctUntilChanged()

  /**
   * Requires pushSettingRepository to be a PushSettingRepositoryImpl, since the cast throws
   * ClassCastException otherwise. The value is read from its persistence and does not pass through
   * State.
   */
  override fun enableReceivingPush(): Observable<Boolean> = (pushSettingRepository as PushSettingRepositoryImpl).persistence.isChecked()

  override fun updatePhoneNumberState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updatePhoneNumberState != null }
    .map { it.updatePhoneNumberState!! }
    .distinctUntilChanged()

  /**
   * This observer and the three below carry no override, so callers reach them only through this
   * concrete type, not through ProfileModel.
   */
  fun updateCityState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateCityState != null }
    .map { it.updateCityState!! }
    .distinctUntilChanged()

  /**
   * Reads updateSendCodeState, which is written when the entered code is confirmed through
   * updatePhoneNumberSendCode, not by sendCode.
   */
  fun updatePhoneNumberSendCodeState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateSendCodeState != null }
    .map { it.updateSendCodeState!! }
    .distinctUntilChanged()

  /**
   * Reads updateResendCodeState, which is written by sendCode through UpdateReSendCodeStateChange.
   */
  fun updateReSendSmsCodeState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.updateResendCodeState != null }
    .map { it.updateResendCodeState!! }
    .distinctUntilChanged()

  /**
   * Filled only by sendFeedback requests.
   */
  fun feedbackSendState(): Observable<LceStateGeneric<Unit, Throwable>> = stateChanges
    .filter { it.sendFeedbackState != null }
    .map { it.sendFeedbackState!! }
    .distinctUntilChanged()


  /**
   * Pure function: it copies the previous State and replaces exactly one slot, so the results of
   * other operations stay visible. Because Result is sealed, the when is exhaustive, and a new
   * Result subclass will not compile until it is handled here.
   */
  override fun reduce(previousState: State, commandResult: Result): State = when (commandResult) {
    is Result.ProfileStateChange -> previousState.copy(profileState = commandResult.state)
    is Result.SendFeedbackStateChange -> previousState.copy(sendFeedbackState = commandResult.state)
    is Result.UpdateLanguageStateChange -> previousState.copy(updateLanguageState = commandResult.state)
    is Result.UpdateBirthdayStateChange -> previousState.copy(updateBirthdayState = commandResult.state)
    is Result.UpdateSexStateChange -> previousState.copy(updateSexState = commandResult.state)
    is Result.CheckPasswordStateChange -> previousState.copy(checkPasswordState = commandResult.state)
    is Result.UpdateCityStateChange -> previousState.copy(updateCityState = commandResult.state)
    is Result.UpdateCountryStateChange -> previousState.copy(updateCountryState = commandResult.state)
    is Result.UpdatePushSettingStateChange -> previousState.copy(updatePushSettingState = commandResult.state)
    is Result.UpdatePhoneNumberStateChange -> previousState.copy(updatePhoneNumberState = commandResult.state)
    is Result.UpdateSendCodeStateChange -> previousState.copy(updateSendCodeState = commandResult.state)
    is Result.UpdateReSendCodeStateChange -> previousState.copy(updateResendCodeState = commandResult.state)
    is Result.UpdateInvitedLoginStateChange -> previousState.copy(updateInvitedLoginState = commandResult.state)
  }

  /**
   * Most branches take the first current user id and then run a Completable, so the id in effect
   * when the command starts is the one used, and the repository call waits until an id arrives.
   * SendFeedback, CheckPassword and UpdatePushSetting need no id. UpdateNameSurname reports
   * through ProfileStateChange, so its progress shows in contentState. UpdateCity and
   * UpdateCountry both call updateCity, each passing null in the other position, and report into
   * separate slots.
   */
  override fun createCommand(request: Request, state: State): Observable<Result> = when (request) {
    is Request.Refresh -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.refreshProfile(userId, request.skipCache)
      }
      .toLceEventObservable<Result> { Result.ProfileStateChange(it) }

    is Request.SendFeedback -> profileRepository
      .sendFeedback(request.title, request.message, request.photo)
      .toLceEventObservable<Result> { Result.SendFeedbackStateChange(it) }

    is Request.UpdateLanguage -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.updateLanguage(userId, request.language)
      }
      .toLceEventObservable<Result> { Result.UpdateLanguageStateChange(it) }

    is Request.CheckPassword -> profileRepository
      .checkPassword(request.password)
      .toLceEventObservable<Result> { Result.CheckPasswordStateChange(it) }

    is Request.UpdateBirthday -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.updateBirthday(userId, request.birthday)
      }
      .toLceEventObservable<Result> { Result.UpdateBirthdayStateChange(it) }

    is Request.UpdateSex -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.updateSex(userId, request.sex)
      }
      .toLceEventObservable<Result> { Result.UpdateSexStateChange(it) }

    is Request.UpdateCity -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.updateCity(userId, null, request.idCity)
      }
      .toLceEventObservable<Result> { Result.UpdateCityStateChange(it) }

    is Request.UpdateCountry -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.updateCity(userId, request.idCountry, null)
      }
      .toLceEventObservable<Result> { Result.UpdateCountryStateChange(it) }

    is Request.UpdatePushSetting -> pushSettingRepository
      .updatePushChecked(request.isPush)
      .toLceEventObservable<Result> { Result.UpdatePushSettingStateChange(it) }

    is Request.UpdateNameSurname -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.updateNameSurname(userId, request.name, request.surname)
      }
      .toLceEventObservable<Result> { Result.ProfileStateChange(it) }

    is Request.UpdatePhoneNumber -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.unconfirmPhoneNumber(userId, request.phoneNumber!!)
      }
      .toLceEventObservable<Result> { Result.UpdatePhoneNumberStateChange(it) }

    is Request.UpdatePhoneNumberSendCode -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.confirmPhone(userId, request.code!!)
      }
      .toLceEventObservable<Result> { Result.UpdateSendCodeStateChange(it) }

    is Request.UpdateSendCode -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.resendConfirmationCode(userId)
      }
      .toLceEventObservable<Result> { Result.UpdateReSendCodeStateChange(it) }

    is Request.UpdateInvitedLogin -> authRepository
      .currentUserIdLive
      .take(1)
      .flatMapCompletable { userId ->
        profileRepository.inviteUser(userId, request.invitedLogin)
      }
      .toLceEventObservable<Result> { Result.UpdateInvitedLoginStateChange(it) }
  }

  /**
   * Cancels any running countdown first, so a restart never has two timers feeding publisherSmsTimer
   * with interleaved values.
   */
  override fun startSmsTimer() {
    timerDisposable?.dispose()
    // Counts down the remaining seconds of the code timeout, one value per second
    timerDisposable = Observable.intervalRange(0L, codeTimeout + 1L, 0L, 1L, TimeUnit.SECONDS)
      .map { it.toInt() }
      .map { codeTimeout - it }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe {
        // Delivered on the main thread. publisherSmsTimer is a PublishSubject, so a subscriber sees
        // only ticks after it subscribes. With codeTimeout 60 the values are 60, 59, … 0: 61
        // values, the first one immediately.
        publisherSmsTimer.onNext(it)
      }
  }

  /**
   * Each public action below only builds a Request and hands it to schedule. The work happens in
   * createCommand, and the outcome appears through the matching state observer.
   */
  override fun refresh(skipCache: Boolean) = schedule(Request.Refresh(skipCache))

  /**
   * Outcome is observed through feedbackSendState.
   */
  override fun sendFeedback(title: String, message: String, photo: List<File>) = schedule(Request.SendFeedback(title, message, photo))

  /**
   * The outcome is in updateLanguageState, while the new value itself arrives through
   * languageChanges once the profile stream updates.
   */
  override fun updateLanguage(language: Language) = schedule(Request.UpdateLanguage(language))

  override fun updateSex(sex: Sex) = schedule(Request.UpdateSex(sex))

  override fun checkPassword(password: String) = schedule(Request.CheckPassword(password))

  /**
   * Outcome is observed through updateCityState, separately from updateCountry's slot.
   */
  override fun updateCity(idCity: String) = schedule(Request.UpdateCity(idCity))

  override fun updateCountry(idCountry: String) = schedule(Request.UpdateCountry(idCountry))

  /**
   * Outcome is observed through contentState, shared with refresh, because the command reports
   * into profileState.
   */
  override fun updateNameSurname(name: String?, surname: String?) = schedule(Request.UpdateNameSurname(name, surname))

  override fun updatePushSetting(isPush: Boolean) = schedule(Request.UpdatePushSetting(isPush))

  override fun updateBirthday(birthday: String) = schedule(Request.UpdateBirthday(birthday))

  /**
   * Passing null compiles, but the command dereferences the value with !! when it runs.
   */
  override fun updatePhoneNumber(phoneNumber: String?) = schedule(Request.UpdatePhoneNumber(phoneNumber))

  /**
   * Outcome is observed through updatePhoneNumberSendCodeState. A null code is dereferenced with
   * !! when the command runs, as with updatePhoneNumber.
   */
  override fun updatePhoneNumberSendCode(code: String?) = schedule(Request.UpdatePhoneNumberSendCode(code))

  /**
   * Requests a resend only. The countdown is not restarted here, so startSmsTimer must be called
   * separately, and the outcome is observed through updateReSendSmsCodeState.
   */
  override fun sendCode() = schedule(Request.UpdateSendCode)

  /**
   * Outcome is observed through updateInvitedLoginState.
   */
  override fun updateInvitedLogin(invitedLogin: String) = schedule(Request.UpdateInvitedLogin(invitedLogin))
}
