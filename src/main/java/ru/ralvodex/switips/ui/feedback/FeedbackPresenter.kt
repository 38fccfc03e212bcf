/*
 * Drives the feedback screen in MVI style: user actions from the view become ScreenEvent objects
 * in createIntents, reduce folds each event into a new immutable ViewState through copy, and
 * commandReducer adds side effects such as navigating back. Sending goes through the profile
 * model, and its progress comes back separately through the feedbackSendState stream as
 * ContentStateChanged. Reading initialState also records the baseline that StartExit compares
 * against, so it has to be read before an exit is handled, or the lateinit baseline throws.
 */
package ru.ralvodex.switips.ui.feedback

import io.reactivex.Observable
import java.io.File
import ru.ralvodex.base.core.util.AppSchedulers
import ru.ralvodex.base.domain.core.util.resources.ResourceReader
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.BaseMviPresenter
import ru.ralvodex.base.ui.mvi.core.command
import ru.ralvodex.base.ui.mvi.core.routing.ConductorAppRouter
import ru.ralvodex.base.ui.mvi.core.routing.RouteContext
import ru.ralvodex.base.ui.mvi.core.routing.Router
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.domain.profile.ProfileModel
import ru.ralvodex.switips.domain.profile.ProfileModelImpl
import ru.ralvodex.switips.ui.core.mappers.errorToUiMessage
import ru.ralvodex.switips.ui.routing.SwitipsRoute
import ru.ralvodex.switips.util.AndroidResourceReader

class FeedbackPresenter(
        private val feedbackType: FeedbackType,
        private val profileModel: ProfileModel,
        private val resourceReader: ResourceReader,
        private val preferencesModel: AppPreferencesModel,
        private val router: Router<SwitipsRoute, RouteContext>,
        schedulers: AppSchedulers
) : BaseMviPresenter<FeedbackScreen.View, FeedbackScreen.ViewState, ScreenEvent>(schedulers) {

    /**
     * Demo mode blocks sending: in demo mode a send click yields DemoError instead of calling
     * sendFeedback.
     */
    private fun isDemo() = (preferencesModel as AppPreferencesModelImpl).isDemo()
    private fun sendFeedback(title: String, message: String, photos: List<File>) = (profileModel as ProfileModelImpl)
            .sendFeedback(title, message, photos)

    private val sendState
        get() = (profileModel as ProfileModelImpl).feedbackSendState()

    /**
     * Builds a fresh state on every read, with the subject preselected from feedbackType (QR_ERROR
     * preselects the QR subject id), and stores it in initViewState as a side effect.
     */
    override val initialState: FeedbackScreen.ViewState get() {
        val subjectId = when (feedbackType) {
            FeedbackType.APP -> R.id.feedback_message_subject_app
            FeedbackType.PAYPASS_RESTORE -> R.id.feedback_message_subject_pay_pass
            FeedbackType.QR_ERROR -> R.id.feedback_message_subject_qr
            FeedbackType.OTHER -> R.id.feedback_message_subject_other
        }
        initViewState = FeedbackScreen.ViewState(
                showBottomMenu = false,
                files = mutableListOf(),
                filesCount = 0,
                sendState = null,
                openedSubject = false,
                selectedSubjectId = subjectId,
                demoError = null,
                exitedWithDialog = null,
                messageIsNotEmpty = false
        )
        return initViewState
    }

    // Kept to tell on exit whether the user has changed anything
    private lateinit var initViewState: FeedbackScreen.ViewState

    override fun createIntents(): List<Observable<out ScreenEvent>> =
            listOf(
                    intent(FeedbackScreen.View::subjectOpenCloseClicks).map { SubjectOpenCloseStarted() },
                    intent(FeedbackScreen.View::changedSelectedSubjectIntent).map { SubjectSelected(it) },
                    intent(FeedbackScreen.View::sendClicks).flatMap {
                        // fromCallable puts off the demo check and the send until subscription, so
                        // each click runs them once. The send result is not used here, because
                        // loading, content and error arrive through the sendState intent below.
                        Observable.fromCallable {
                            if (isDemo()) {
                                DemoError()
                            } else {
                                sendFeedback(it.title, it.message, it.photo)
                                ValidationSuccessful()
                            }
                        }
                    },
                    intent { sendState }.map { state ->
                        ContentStateChanged(
                                LceStateGeneric(
                                        state.isLoading,
                                        state.content,
                                        state.error?.errorToUiMessage(resourceReader)
                                )
                        )
                    },
                    intent(FeedbackScreen.View::sendErrorDismissals).map { SendErrorDismissed() },
                    intent(FeedbackScreen.View::sendSuccessDismissals).map { SendSuccessDismissed() },
                    intent(FeedbackScreen.View::dialogDismissals).map { OnDialogDismissed() },
                    intent(FeedbackScreen.View::registerPhotoClicks).map { RegisterPhotoStarted() },
                    intent(FeedbackScreen.View::photoFileSelections).map { PictureGet(it) },
                    intent(FeedbackScreen.View::removePictureClicks).map { RemovePictureClicked(it) },
                    intent(FeedbackScreen.View::demoErrorDismissals).map { DemoErrorDismissed() },
                    intent(FeedbackScreen.View::exitClicks).map { StartExit },
                    intent(FeedbackScreen.View::messageBodyChangedIntent).map { MessageBodyNotEmpty(it) }
            )

    /**
     * Pure state transition: each branch returns a copy of previousState with only the fields that
     * event touches changed. The when is an expression with no else, so it must cover every
     * ScreenEvent type, and a new event type needs a branch here.
     */
    override fun reduce(
            previousState: FeedbackScreen.ViewState,
            event: ScreenEvent
    ): FeedbackScreen.ViewState {
        // Photo picking is capped at five: RegisterPhotoStarted opens the bottom menu only with
        // fewer than five files, so 4 files give true and 5 give false. SubjectSelected also
        // closes the subject list, and StartExit sets exitedWithDialog to whether the state
        // differs from initViewState.
        return when (event) {
            is SubjectSelected -> previousState.copy(
                    openedSubject = false,
                    selectedSubjectId = event.id
            )
            is SubjectOpenCloseStarted -> previousState.copy(
                    openedSubject = !previousState.openedSubject
            )
            is RegisterPhotoStarted -> previousState.copy(
                    showBottomMenu = previousState.files.size < 5
            )
            is OnDialogDismissed -> previousState.copy(
                    showBottomMenu = false
            )
            is DemoError -> previousState.copy(
                    demoError = (resourceReader as AndroidResourceReader).getString(R.string.demo_mode_disabled)
            )
            is DemoErrorDismissed -> previousState.copy(demoError = null)
            is PictureGet -> {
                // A copy of the list is changed and filesCount is read after the add, e.g. 2 files
                // plus one gives 3.
                val files = previousState.files.toMutableList().apply { add(event.photo) }
                previousState.copy(
                        files = files,
                        filesCount = files.size
                )
            }
            is RemovePictureClicked -> {
                // remove drops only the first equal entry and leaves the list unchanged when the
                // photo is absent, so filesCount matches files either way.
                val files = previousState.files.toMutableList().apply { remove(event.photo) }
                // ViewState is compared structurally, so adding one photo and then removing it
                // leaves an empty list and filesCount 0. That equals the baseline's files and
                // count, so an exit right after asks for no dialog if nothing else changed.
                previousState.copy(
                        files = files,
                        filesCount = files.size
                )
            }
            is ContentStateChanged -> previousState.copy(sendState = event.state)
            is SendErrorDismissed,
            is SendSuccessDismissed -> previousState.copy(
                    sendState = null,
                    exitedWithDialog = null
            )
            is StartExit -> previousState.copy(
                    exitedWithDialog = previousState != initViewState
            )
            is ClearStartExit -> previousState.copy(exitedWithDialog = null)
            is MessageBodyNotEmpty -> previousState.copy(messageIsNotEmpty = event.isNotEmpty)
            is ValidationSuccessful -> previousState
        }
    }

    /**
     * Runs alongside reduce and returns an optional side effect. It gives null for most events and
     * a back navigation once a successful send is dismissed. For StartExit it gives a command
     * carrying ClearStartExit, whose reduction resets exitedWithDialog to null so the exit flag
     * does not persist.
     */
    override fun commandReducer(
            previousState: FeedbackScreen.ViewState,
            newState: FeedbackScreen.ViewState,
            event: ScreenEvent
    ): (() -> Any?)? {
        return when (event) {
            is SendSuccessDismissed -> command((router as ConductorAppRouter).backCommand())
            is StartExit -> command(ClearStartExit)
            else -> null
        }
    }
}
