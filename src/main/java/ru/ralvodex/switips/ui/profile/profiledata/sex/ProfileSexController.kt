/*
 * Runs the profile sex selection screen. It turns user input into three streams for
 * ProfileSexPresenter and draws each ViewState it gets back. Selections come from three radio
 * buttons, back from the toolbar navigation icon, and save from a throttled button. render checks
 * the sexInit radio button only when sexInit changes, and it mirrors the send state on the save
 * button. Every view lookup uses containerView!!, so the streams and render work only while the
 * view exists. The presenter comes from the controller's Toothpick screen scope.
 */
package ru.ralvodex.switips.ui.profile.profiledata.sex

import android.view.View
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.profile.Sex
import ru.ralvodex.switips.ui.core.views.FilterRadioButton
import ru.ralvodex.switips.ui.core.views.LoadingButton
import ru.ralvodex.switips.ui.profile.R
import ru.ralvodex.switips.ui.profile.profiledata.uimodel.UiProfileSex
import toothpick.ScopeImpl

class ProfileSexController :
    ScopedMviController<ProfileSexScreen.ViewState, ProfileSexScreen.View, ProfileSexPresenter>(),
    ProfileSexScreen.View {

    /**
     * Inflates profile_sex_controller and keeps the last view state when the view is recreated. It
     * uses no extra bindings, no modules and a null scope name.
     */
    override fun createScopedConfig(): Config = object : Config {
        override val layoutRes = R.layout.profile_sex_controller

        override val presenterClass = ProfileSexPresenter::class.java

        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings

        override val shouldRetainViewState: Boolean
            get() = true

        override val modules
            get() = emptyList<toothpick.config.Module>()

        override val scopeName: String?
            get() = null
    }

    /**
     * Sets the save label in code from action_save once the view exists.
     */
    override fun onViewCreated(rootView: android.view.View) {
        containerView!!.findViewById<LoadingButton>(R.id.profile_sex_save)!!
            .setText(rootView.resources.getString(R.string.action_save))
    }

    // each button emits only when it becomes checked; the three streams are merged
    override fun sexSelections(): Observable<Sex> =
        listOf(
            containerView!!.findViewById<FilterRadioButton>(R.id.profile_sex_not_specified)!!
                .checkedChanges()
                .filter { it }
                .map { Sex.NOT_SPECIFIED },
            containerView!!.findViewById<FilterRadioButton>(R.id.profile_sex_male)!!
                .checkedChanges()
                .filter { it }
                .map { Sex.MALE },
            containerView!!.findViewById<FilterRadioButton>(R.id.profile_sex_female)!!
                .checkedChanges()
                .filter { it }
                .map { Sex.FEMALE }
        ).let { Observable.merge(it) }

    /**
     * Emits one Unit for each tap on the toolbar navigation icon.
     */
    override fun backClicks(): Observable<Unit> =
        containerView!!.findViewById<Toolbar>(R.id.profile_sex_toolbar)!!
            .navigationClicks()

    /**
     * Clicks go through the shared throttleFirst helper, so a burst of quick taps gives only its
     * first emission.
     */
    override fun saveClicks(): Observable<Unit> =
        containerView!!.findViewById<LoadingButton>(R.id.profile_sex_save)!!.clicks()
            .throttleFirst()

    override fun render(viewState: ProfileSexScreen.ViewState) {
        viewState.sexInit.let {
            // Compares with the previous state so that a render doesn't re-check the initial
            // button and undo the user's own choice. For example, sexInit MALE twice in a row is
            // skipped, and FEMALE stays checked if the user picked it. On the first render
            // previousViewState is null, so any non-null sexInit is applied.
            if (previousViewState?.sexInit != it) {
                when (it) {
                    UiProfileSex.NOT_SPECIFIED ->
                        containerView!!.findViewById<View>(R.id.profile_sex_not_specified)
                            .let { checked -> FilterRadioButton::class.java.cast(checked) }
                            .setChecked(true)
                    UiProfileSex.MALE ->
                        containerView!!.findViewById<View>(R.id.profile_sex_male)
                            .let { checked -> FilterRadioButton::class.java.cast(checked) }
                            .setChecked(true)
                    UiProfileSex.FEMALE ->
                        containerView!!.findViewById<View>(R.id.profile_sex_female)
                            .let { checked -> FilterRadioButton::class.java.cast(checked) }
                            .setChecked(true)
                }
            }
        }
        containerView!!.findViewById<LoadingButton>(R.id.profile_sex_save)!!.apply {
            // Passes the whole send state to the button. On error the message uses state.error!!,
            // so an error state must carry a non-null error.
            applyState(viewState.state)
            if (viewState.state.isError) showShortError(viewState.state.error!!)
        }
    }

    /**
     * Gets the unnamed ProfileSexPresenter binding from screenScope; the cast throws if the scope
     * is not Toothpick's ScopeImpl.
     */
    override fun createPresenter(): ProfileSexPresenter =
        (screenScope as ScopeImpl).getInstance(ProfileSexPresenter::class.java, null)
}
