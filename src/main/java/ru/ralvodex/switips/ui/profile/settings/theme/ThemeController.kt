/*
 * Controller for the theme screen. It inflates theme_controller and feeds its presenter two
 * streams from the view: toolbar back clicks and light/dark radio choices as Booleans. Incoming
 * view states go through a diff dispatcher to the render methods. Those methods check the radio
 * button for the current theme and enable Save only while the before and after values differ. Save
 * does not go through the presenter: it flips the stored light-theme preference directly and
 * restarts the activity.
 */
package ru.ralvodex.switips.ui.profile.settings.theme

import android.view.View
import android.widget.Button
import android.widget.RadioGroup
import androidx.appcompat.widget.Toolbar
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.mappers.restartActivity
import ru.ralvodex.switips.ui.core.util.ConfigChangesActivity
import ru.ralvodex.switips.ui.core.views.FilterRadioButton
import ru.ralvodex.switips.ui.profile.R
import toothpick.Toothpick
import toothpick.config.Module

class ThemeController : ScopedMviController<ThemeScreen.ViewState, ThemeScreen.View, ThemePresenter>(),
    ThemeScreen.View, ThemeScreen.ViewRenderer {

    /**
     * Built with this controller as its renderer; render hands it each new state together with the
     * current one.
     */
    private val viewStateDispatcher: ViewStateDiffDispatcher = ViewStateDiffDispatcher(this)

    /**
     * No modules, scope name or extra bindings are added. The presenter class and layout come from
     * here, and shouldRetainViewState asks for the view state to be kept.
     */
    override fun createScopedConfig(): ScopedMviController.Config =
        object : ScopedMviController.Config {
            override val modules: List<Module>
                get() = emptyList()

            override val scopeName: String?
                get() = null

            override val additionalBindings: ToothpickModuleBindings
                get() = ToothpickEmptyModuleBindings

            override val layoutRes: Int
                get() = R.layout.theme_controller

            override val presenterClass: Class<ThemePresenter>
                get() = ThemePresenter::class.java

            override val shouldRetainViewState: Boolean
                get() = true
        }

    override fun backIntent(): Observable<Unit> {
        // The toolbar is looked up on every call, and the forced !! lookups throw if the view does
        // not exist yet.
        val themeToolbar: Toolbar = containerView!!.findViewById(R.id.theme_toolbar)!!
        return themeToolbar.navigationClicks()
    }

    override fun onViewCreated(rootView: View) {
        val buttonSave: Button = containerView!!.findViewById(R.id.theme_save)!!
        buttonSave.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // requires an attached activity
                activity!!
                // Fetches the preference model from the root app scope and casts it to the
                // implementation. The cast throws if another implementation is bound.
                val appPreferences: AppPreferencesModelImpl = Toothpick.openScopes(
                    "ROOT_APP_SCOPE"
                ).getInstance(
                    AppPreferencesModel::class.java,
                    null
                ) as AppPreferencesModelImpl
                // Toggles the stored flag rather than reading the radio selection, so the saved
                // theme is always the opposite of the one stored before the click.
                appPreferences.setUseLightThemeEnabled(!appPreferences.isUseLightThemeEnabled())
                // Restarting the activity applies the new theme. The activity must be a
                // ConfigChangesActivity, or the cast throws.
                restartActivity(activity!! as ConfigChangesActivity)
            }
        })
    }

    override fun isLightChangeIntent(): Observable<Boolean> {
        val themeGroup: RadioGroup = containerView!!.findViewById(R.id.theme_group)!!
        return themeGroup.checkedChanges()
            .filter(IsLightChangeFilter)
            .map(IsLightChangeMapper)
    }

    override fun render(viewState: ThemeScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, getViewState())
    }

    override fun createPresenter(): ThemePresenter {
        // Resolved from the screen scope, with null as the name, so the unnamed binding is used.
        return screenScope.getInstance(ThemePresenter::class.java, null)
    }

    override fun renderBeforeAfter(pair: Pair<Boolean?, Boolean?>?) {
        pair?.let {
            val buttonSave: Button = containerView!!.findViewById(R.id.theme_save)!!
            // Enabled only when the two values differ. For example, true and false enables Save,
            // while true and true, or null and null, disable it.
            buttonSave.setEnabled(it.first != it.second)
        }
    }

    /**
     * Null leaves both buttons as they are. True checks the light button and false checks the dark
     * one.
     */
    override fun renderIsLight(isLight: Boolean?) {
        isLight?.let {
            if (isLight) {
                val themeLight: FilterRadioButton =
                    containerView!!.findViewById(R.id.theme_light)!!
                themeLight.setChecked(true)
            } else {
                val themeDark: FilterRadioButton = containerView!!.findViewById(R.id.theme_dark)!!
                themeDark.setChecked(true)
            }
        }
    }

    private object IsLightChangeFilter : Predicate<Any> {
        override fun test(checkedId: Any): Boolean {
            // checkedChanges reports NO_ID when the selection is cleared. Those values are dropped
            // so no Boolean is emitted for an empty group.
            return (checkedId as Int) != View.NO_ID
        }
    }

    private object IsLightChangeMapper : Function<Any, Boolean> {
        override fun apply(checkedId: Any): Boolean {
            // Any checked id other than theme_dark counts as light, e.g. theme_light maps to true
            // and theme_dark maps to false.
            return (checkedId as Int) != R.id.theme_dark
        }
    }
}
