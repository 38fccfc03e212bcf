/*
 * Feedback-screen contract in an MVI style, where the View exposes each user intent as its own
 * RxJava Observable and is typed by ViewState through MviView. ViewState holds everything the
 * screen shows, and ViewRenderer splits drawing into per-topic calls that take one or two
 * ViewState fields each. Data flows from the View's intent streams into events, then back as a new
 * ViewState to render.
 */
package ru.ralvodex.switips.ui.feedback

import io.reactivex.Observable
import java.io.File
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.mvi.core.MviView
import ru.ralvodex.switips.ui.feedback.entities.FeedbackContentUi

interface FeedbackScreen {

    /**
     * Holds nine fields, with value equality over all of them; null in sendState, demoError or
     * exitedWithDialog is a state of its own. The data-class copy is shallow, so copies share the
     * same mutable files list.
     */
    data class ViewState(
            val showBottomMenu: Boolean,
            val files: MutableList<File>,
            val filesCount: Int,
            val sendState: LceStateGeneric<Unit, String>?,
            val openedSubject: Boolean,
            val selectedSubjectId: Int,
            val demoError: String?,
            val exitedWithDialog: Boolean?,
            val messageIsNotEmpty: Boolean
    )

    /**
     * Unit streams signal only that something happened; the rest carry the chosen File, subject
     * id, emptiness flag or FeedbackContentUi.
     */
    interface View : MviView<ViewState> {
        fun photoFileSelections(): Observable<File>
        fun demoErrorDismissals(): Observable<Unit>
        fun messageBodyChangedIntent(): Observable<Boolean>
        fun removePictureClicks(): Observable<File>
        fun changedSelectedSubjectIntent(): Observable<Int>
        fun exitClicks(): Observable<Unit>
        fun sendClicks(): Observable<FeedbackContentUi>
        fun sendSuccessDismissals(): Observable<Unit>
        fun sendErrorDismissals(): Observable<Unit>
        fun subjectOpenCloseClicks(): Observable<Unit>
        fun registerPhotoClicks(): Observable<Unit>
        fun dialogDismissals(): Observable<Unit>
    }

    /**
     * Each method's parameters match ViewState fields in type and nullability, so callers can
     * redraw only the parts that changed.
     */
    interface ViewRenderer {
        fun renderPhotos(files: List<File>, filesCount: Int)
        fun renderSelectedSubject(subjectId: Int)
        fun renderDemoError(demoError: String?)
        fun renderBottomMenu(show: Boolean)
        fun renderSendState(sendState: LceStateGeneric<Unit, String>?)
        fun renderSubjectOpened(opened: Boolean)
        fun renderExitedWithDialog(exitedWithDialog: Boolean?)
    }
}
