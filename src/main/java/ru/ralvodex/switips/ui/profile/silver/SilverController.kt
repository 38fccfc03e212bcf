/*
 * Android MVI controller for a screen with a sponsor text field, a save button and a toolbar: it
 * turns their UI events into presenter intents and draws view states back. The presenter is looked
 * up in a Toothpick screen scope set up from the config below. render passes each new state and
 * the previous one to a ViewStateDiffDispatcher built around this controller. setSaveEnabled
 * stores a flag that showSendState later combines with the loading state, so the button's
 * interactivity depends on both calls. A layout listener scrolls the content to the bottom when
 * the root view is more than 200 dp shorter than its window.
 */
package ru.ralvodex.switips.ui.profile.silver

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver

import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.widget.textChanges

import io.reactivex.Observable

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.profile_silver_controller.*

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.profile.di.DomainProfileModule
import ru.ralvodex.switips.ui.profile.R

import toothpick.config.Module

class SilverController : ScopedMviController<SilverScreen.ViewState, SilverScreen.View, SilverPresenter>(),
    SilverScreen.View, SilverScreen.ViewRenderer {

    override fun createScopedConfig(): ScopedMviController.Config {
        return object : ScopedMviController.Config {
            override val layoutRes: Int = R.layout.profile_silver_controller
            override val presenterClass: Class<SilverPresenter> = SilverPresenter::class.java
            override val scopeName: String? = null
            override val shouldRetainViewState: Boolean = true
            /**
             * A getter, so each read builds a new list and a new DomainProfileModule.
             */
            override val modules: List<Module>
                get() = listOf(
                    DomainProfileModule()
                )
            override val additionalBindings: ToothpickModuleBindings = ToothpickEmptyModuleBindings
        }
    }
    /**
     * Built with this controller as its target before any view exists, and used only from render.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    /**
     * Starts true, so showSendState allows interaction until setSaveEnabled(false) is called.
     */
    private var saveEnabled = true

    override fun createPresenter(): SilverPresenter {
        // Looked up in screenScope with a null name qualifier rather than constructed here.
        return screenScope.getInstance(SilverPresenter::class.java, null)
    }

    override fun onViewCreated(rootView: View) {
        profile_silver_send_save.setText(rootView.resources.getString(R.string.action_save))

        // The listener runs on every layout pass of the tree, not once.
        profile_silver_root.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Window root height minus this view's height, null if the view is gone; for
                // example, 1920 px minus 1200 px gives 720.
                val heightDiff = (profile_silver_root?.height?.let { profile_silver_root?.rootView?.height?.minus(it) })
                // 200 dp at density 3 is 600 px, so a 720 px difference triggers the scroll;
                // activity!! throws if there is no activity.
                if (heightDiff != null && heightDiff > dpToPx(activity!!, 200f)) { // if more than 200 dp, it's probably a keyboard...
                    profile_silver_content_view_scroll.scrollTo(0, profile_silver_content_view_scroll.bottom)
                }
            }
        })
    }

    /**
     * After the debounce, distinctUntilChanged passes only settled text that differs from the last
     * emitted value, so typing "ab" quickly yields a single "ab".
     */
    override fun invitedLoginTextIntent(): Observable<String> {
        return profile_silver_edit_sponsor
            .textChanges()
            .debounce(250L, TimeUnit.MILLISECONDS)
            .map { t: CharSequence -> t.toString() }
            .distinctUntilChanged()
    }

    override fun saveStartedIntent(): Observable<Unit> {
        return profile_silver_send_save.clicks().throttleFirst()
    }

    override fun backIntent(): Observable<Unit> {
        return profile_silver_toolbar.navigationClicks()
    }

    /**
     * Updates the button at once and keeps the flag for later showSendState calls.
     */
    override fun setSaveEnabled(value: Boolean) {
        saveEnabled = value
        profile_silver_send_save.setInteractive(value)
    }

    override fun showMessage(message: String?) {
        // setText also fires textChanges, so this message can come back through
        // invitedLoginTextIntent if it differs from the last value.
        profile_silver_edit_sponsor.setText(message)
    }

    /**
     * An error state shows a short error, and a loading state makes the button non-interactive
     * whatever saveEnabled holds.
     */
    override fun showSendState(generic: LceStateGeneric<Unit, String>?) {
        if (generic?.isError == true) {
            showShortError(generic.error!!)
        }
        val showLoading = generic?.isLoading ?: false
        if (generic != null) {
            profile_silver_send_save.applyState(generic)
        }
        // A null state leaves the button unchanged but makes it interactive while saving is enabled.
        profile_silver_send_save.setInteractive(!showLoading && saveEnabled)
    }

    override fun render(viewState: SilverScreen.ViewState) {
        // previousViewState comes from the base controller, so the dispatcher sees both the old
        // and the new state.
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * Uses the context's display density, so 200 dp at density 2.0 gives 400 px.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            context.resources.displayMetrics
        )
    }
}
