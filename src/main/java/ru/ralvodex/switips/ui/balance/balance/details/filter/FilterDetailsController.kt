/*
 * Drives a filter screen with a fixed list of bonus types, a date range row and apply, clear and
 * close buttons, and exposes each user action to the presenter as an Observable. Date ranges come
 * from a SublimePicker dialog built on demand by showDatePicker. Its listener widens the chosen
 * days to whole days and pushes them through dateSelectedRelay. render passes each new state and
 * the previous one to a ViewStateDiffDispatcher that holds this controller as its renderer. The
 * dialog field is shared by showDatePicker, the picker listener and onDestroyView, and all three
 * may dismiss it.
 */
package ru.ralvodex.switips.ui.balance.balance.details.filter

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import com.appeaser.sublimepickerlibrary.SublimePicker
import com.appeaser.sublimepickerlibrary.datepicker.SelectedDate
import com.appeaser.sublimepickerlibrary.helpers.SublimeListenerAdapter
import com.appeaser.sublimepickerlibrary.helpers.SublimeOptions
import com.appeaser.sublimepickerlibrary.recurrencepicker.SublimeRecurrencePicker
import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.filter_details_controller.*
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.core.util.toLocalDateTime
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.domain.entities.Currency
import ru.ralvodex.switips.domain.entities.finance.BonusType
import ru.ralvodex.switips.domain.entities.finance.FilterBonusType
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.balance.adapters.FilterBonusTypeAdapter
import toothpick.ScopeImpl
import toothpick.config.Module
import java.util.Calendar

class FilterDetailsController :
    ScopedMviController<FilterDetailsScreen.ViewState, FilterDetailsScreen.View, FilterDetailsPresenter>(),
    FilterDetailsScreen.View,
    FilterDetailsScreen.ViewRenderer {

    /**
     * Holds the most recently built date dialog; showDatePicker(true) replaces it each time.
     */
    private var dialog: AlertDialog? = null
    /**
     * PublishRelay keeps no replay, so a selection made while nothing is subscribed is lost;
     * relays never terminate, so the intent streams stay open.
     */
    private val dateSelectedRelay = PublishRelay.create<Pair<LocalDateTime?, LocalDateTime?>>()
    private val dateDialogShownRelay = PublishRelay.create<Unit>()
    /**
     * Built with this controller as its renderer; render feeds it state pairs.
     */
    private val viewStateDiffDispatcher = ViewStateDiffDispatcher(this)
    private val pickerListener = object : SublimeListenerAdapter() {
        override fun onDateTimeRecurrenceSet(
            picker: SublimePicker?,
            selectedDate: SelectedDate?,
            hourOfDay: Int,
            minute: Int,
            recurrenceOption: SublimeRecurrencePicker.RecurrenceOption,
            recurrenceRule: String?
        ) {
            // If the picker reports no selection, both ends stay null and a (null, null) pair is
            // still emitted.
            val startTime = selectedDate?.startDate
            // Mutates the picker's Calendar in place, moving the start to the first second of its
            // day, e.g. 14:37:22 becomes 00:00:22 after the minute and hour steps and 00:00:00
            // after the second step.
            startTime?.set(Calendar.MINUTE, 0)
            startTime?.set(Calendar.HOUR_OF_DAY, 0)
            startTime?.set(Calendar.SECOND, 0)

            // Moving the end to 23:59:59 makes the last picked day fully included, so picking days
            // 3 to 5 spans day 3 at 00:00:00 to day 5 at 23:59:59.
            val endTime = selectedDate?.endDate
            endTime?.set(Calendar.HOUR_OF_DAY, 23)
            endTime?.set(Calendar.MINUTE, 59)
            endTime?.set(Calendar.SECOND, 59)

            // The pair is emitted before the dialog closes; either element may be null.
            dateSelectedRelay.accept(Pair(startTime?.toLocalDateTime(), endTime?.toLocalDateTime()))
            dialog?.dismiss()
        }
    }

    /**
     * Looks the presenter up in the Toothpick screen scope; the cast requires that scope to be a
     * ScopeImpl.
     */
    override fun createPresenter(): FilterDetailsPresenter {
        val presenter = (screenScope as ScopeImpl).getInstance(FilterDetailsPresenter::class.java, null) as FilterDetailsPresenter
        // The currency is fixed here rather than taken from state.
        val currency = Currency.valueOf("RUB")
        presenter.currency = currency
        return presenter
    }

    /**
     * Reads the adapter at call time, so onViewCreated must already have installed the
     * FilterBonusTypeAdapter or the cast throws; each click is reduced to its BonusType.
     */
    override fun filterBonusTypeIntent(): Observable<BonusType> {
        return filter_details_bonus_list
            .run { (adapter as FilterBonusTypeAdapter).filterClicks }
            .map { it.bonusType }
    }

    override fun dateSelectedIntent(): Observable<Pair<LocalDateTime?, LocalDateTime?>> {
        return dateSelectedRelay
    }

    override fun dateDialogShownIntent(): Observable<Unit> {
        return dateDialogShownRelay
    }

    /**
     * Retains view state, uses no extra bindings or modules and no scope name.
     */
    override fun createScopedConfig(): ScopedMviController.Config =
        object : ScopedMviController.Config {
            override val layoutRes = R.layout.filter_details_controller
            override val presenterClass = FilterDetailsPresenter::class.java
            override val additionalBindings: ToothpickModuleBindings
                get() = ToothpickEmptyModuleBindings
            override val scopeName: String?
                get() = null
            override val modules: List<Module>
                get() = emptyList()
            override val shouldRetainViewState: Boolean
                get() = true
        }

    override fun render(viewState: FilterDetailsScreen.ViewState) {
        // previousViewState comes from the base controller and lets the dispatcher compare old and
        // new state.
        viewStateDiffDispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * A null range shows the fixed all-time label. A range with a null end shows an empty label. A
     * full range shows " dd.MM.yyyy - dd.MM.yyyy " with spaces around it. The clear icon is
     * visible only for a full range, and INVISIBLE keeps both icons' layout space.
     */
    override fun renderDateRange(range: Pair<LocalDateTime?, LocalDateTime?>?) {
        val dateFormat = DateTimeFormatter.ofPattern("dd.MM.yyyy")
        if (range == null) {
            filter_details_date_value.text = "За все время"
            filter_details_date_clear.visibility = View.INVISIBLE
            filter_details_date_left.visibility = View.VISIBLE
        } else {
            val from = range.first
            val to = range.second

            if (range.first == null || range.second == null) {
                filter_details_date_clear.visibility = View.INVISIBLE
                filter_details_date_left.visibility = View.VISIBLE
            } else {
                filter_details_date_clear.visibility = View.VISIBLE
                filter_details_date_left.visibility = View.INVISIBLE
            }

            filter_details_date_value.text =
                    if (from == null || to == null) ""
                    else " ${dateFormat.format(from)} - ${dateFormat.format(to)} "
        }
    }

    override fun onViewCreated(rootView: View) {
        toolbar_title.text = rootView.context.getString(R.string.filter_details_filter)

        // RETAIN_DETACH keeps the view across detach, which shouldRetainViewState also relies on.
        setRetainViewMode(Controller.RetainViewMode.RETAIN_DETACH)

        filter_details_apply_button
            .setText(rootView.context.getString(R.string.filter_details_apply))

        filter_details_bonus_list.adapter =
                FilterBonusTypeAdapter()
        filter_details_bonus_list.layoutManager =
                LinearLayoutManager(rootView.context)

        // Ten fixed entries in display order, none selected at first.
        val bonusList = listOf(
            FilterBonusType(BonusType.CertificateBonus),
            FilterBonusType(BonusType.ConvertIn),
            FilterBonusType(BonusType.ConvertOut),
            FilterBonusType(BonusType.OtherBonus),
            FilterBonusType(BonusType.PayOut),
            FilterBonusType(BonusType.PersonalBonus),
            FilterBonusType(BonusType.ReferralBonus),
            FilterBonusType(BonusType.ShopBonus),
            FilterBonusType(BonusType.ShopConnectBonus),
            FilterBonusType(BonusType.TeamBonus)
        )

        (filter_details_bonus_list.adapter as FilterBonusTypeAdapter)
            .setItems(bonusList)
    }

    /**
     * Each click stream drops rapid repeat taps through the project's throttleFirst helper.
     */
    override fun closeClicks(): Observable<Unit> =
        close_button.clicks().throttleFirst()

    override fun applyClicks(): Observable<Unit> =
            filter_details_apply_button.clicks().throttleFirst()

    override fun dateLayoutClicks(): Observable<Unit> =
            filter_details_date_layout.clicks().throttleFirst()

    override fun dateClearClicks(): Observable<Unit> =
            filter_details_date_clear.clicks().throttleFirst()

    override fun clearFilterClicks(): Observable<Unit> {
        return filter_clear_button.clicks().throttleFirst()
    }

    override fun onDestroyView(view: View) {
        // Closes any open date dialog before the view goes away, so it does not outlive its
        // window.
        dialog?.dismiss()
        super.onDestroyView(view)
    }

    /**
     * A null or false value does nothing; each true builds and shows a new dialog.
     */
    override fun showDatePicker(show: Boolean?) {
        if (show == true) {
            // Throws if the controller is not attached to an activity.
            val activity = this.activity!!
            val view = LayoutInflater
                .from(activity)
                .inflate(R.layout.sublime_picker_fragment, null, false)

            val alertBuilder = AlertDialog.Builder(this.activity!!, R.style.SwitipsAlertDialog)
            alertBuilder.setView(view)
            dialog = alertBuilder.create()

            val picker = view.findViewById<SublimePicker>(R.id.sublime_picker)!!
            val options = SublimeOptions()

            // Range selection lets one dialog produce both ends of the pair.
            options.setCanPickDateRange(true)
            options.setDisplayOptions(1)
            options.setPickerToShow(SublimeOptions.Picker.DATE_PICKER)
            // No lower bound, and the upper bound sits one second past the current time, so days
            // after today cannot be picked.
            val now = System.currentTimeMillis() + 1000
            options.setDateRange(Long.MIN_VALUE, now)

            picker.initializePickerView(options, pickerListener)

            dialog?.show()
            // Reports the shown dialog to the presenter through the dialog-shown intent.
            dateDialogShownRelay.accept(Unit)
        }
    }

    override fun selectBonusType(bonusType: BonusType?) {
        // Null leaves the current selection unchanged.
        if (bonusType != null) {
            val adapter = filter_details_bonus_list.adapter as FilterBonusTypeAdapter
            val items = adapter.items

            // filter copies the selected items first, so clearing them does not disturb the loop;
            // each cleared row is redrawn at its own position.
            items.filter { it.selected }
                .forEach {
                    val position = adapter.items.indexOf(it)
                    it.selected = false
                    adapter.notifyItemChanged(position)
                }

            // Items are mutated in place, so the adapter's list reflects the new flag before
            // notifyItemChanged redraws that row.
            val selectedItem = items.find { it.bonusType == bonusType }
            selectedItem?.selected = true
            adapter.notifyItemChanged(adapter.items.indexOf(selectedItem))
        }
    }
}
