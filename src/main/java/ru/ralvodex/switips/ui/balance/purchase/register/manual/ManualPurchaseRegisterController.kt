/*
 * Runs the screen where a user registers a purchase by hand: a date and time set through pickers,
 * a number, a sum, two more text fields, an optional photo from the camera or gallery, and a QR
 * scan. User input reaches the presenter through the intent streams of
 * ManualPurchaseRegisterScreen.View. Some of those streams come straight from widgets. Others come
 * from eventsRelay, where dialogs, permission callbacks and activity results push (event id,
 * payload) pairs that filterEvents later splits by id. State comes back through render, which
 * hands each new and previous ViewState to a diff dispatcher that calls the matching render
 * method. Some values are kept as view tags between renders: the chosen date on the date field and
 * the photo file on the picture name label.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import androidx.core.graphics.drawable.DrawableCompat
import ru.ralvodex.base.ui.core.util.getColorFromAttribute
import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.io.File
import kotlinx.android.synthetic.main.manual_purchase_register_controller.*
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.base.ui.mvi.core.util.requireActivity
import ru.ralvodex.switips.ui.balance.BuildConfig
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchase
import ru.ralvodex.switips.ui.balance.purchase.register.manual.model.UiPurchaseRegisterResult
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger
import ru.ralvodex.switips.ui.qrcodescan.QrCodeScanActivity
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import ru.ralvodex.switips.ui.qrcodescan.entities.QrScanningType
import timber.log.Timber
import toothpick.config.Module

/**
 * The presenter is pulled from the screen's Toothpick scope. Intents leave as Observables, and
 * rendering comes back through the ViewRenderer callbacks.
 */
class ManualPurchaseRegisterController :
    ScopedMviController<ManualPurchaseRegisterScreen.ViewState, ManualPurchaseRegisterScreen.View, ManualPurchaseRegisterPresenter>(),
    ManualPurchaseRegisterScreen.View,
    ManualPurchaseRegisterScreen.ViewRenderer {

    /**
     * Compares each new state with the previous one, so a render method runs for the parts of the
     * state that the dispatcher finds changed.
     */
    private val viewStateDispatcher = ViewStateDiffDispatcher(this)
    private lateinit var addPhotoBottomSheetDialog: BottomSheetDialog
    /**
     * Dialogs shown by the delegate report button taps by pushing these event ids into
     * eventsRelay. The back, report, QR scan, manual check and alert streams below pick them up.
     */
    private val errorDialogDelegate = ErrorDialogDelegate(
        this,
        this::requireActivity,
        eventsRelay,
        EVENT_ID_BACK,
        EVENT_ID_REPORT,
        EVENT_ID_OPEN_QR_SCAN,
        MANUAL_CHECK_CLICKED,
        ALERT_CONFIRMED
    )
    /**
     * Stays null if the inflated menu has no scan item; scanQrClicked then uses only the relay
     * events.
     */
    private var scanQrMenuItem: MenuItem? = null

    override fun createPresenter(): ManualPurchaseRegisterPresenter = screenScope
        .getInstance(ManualPurchaseRegisterPresenter::class.java)

    /**
     * This screen's config supplies the layout and presenter class only, with no extra bindings or
     * modules and a null scope name.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
        override val layoutRes: Int = R.layout.manual_purchase_register_controller
        override val presenterClass: Class<ManualPurchaseRegisterPresenter> = ManualPurchaseRegisterPresenter::class.java
        override val additionalBindings: ToothpickModuleBindings get() = ToothpickEmptyModuleBindings
        override val modules: List<Module> get() = emptyList()
        override val scopeName: String? get() = null
        val closeScopeOnDestroy: Boolean get() = true
    }

    override fun onViewCreated(rootView: View) {
        FirebaseLogger.logEvent("manual_purchase")
        manual_purchase_register_next.setText(rootView.context.getString(R.string.manual_purchase_register_next_caption))

        manual_purchase_register_toolbar.inflateMenu(R.menu.manual_purchase_register_menu)
        // The icon is wrapped with DrawableCompat before tinting so the colorIcon tint also
        // applies on older API levels. The wrapped drawable is then set back on the item.
        scanQrMenuItem = manual_purchase_register_toolbar.menu.findItem(R.id.manual_purchase_scan_qr)
        scanQrMenuItem?.let { scanQrItem ->
            val secondaryColor = rootView.context.getColorFromAttribute(R.attr.colorIcon)
            val icon = DrawableCompat.wrap(scanQrItem.icon)
            DrawableCompat.setTint(icon, secondaryColor)
            scanQrItem.icon = icon
        }
        // The sheet is built once per view. Each option dismisses it and asks for its permission,
        // and the answer arrives in onRequestPermissionsResult.
        addPhotoBottomSheetDialog = BottomSheetDialog(rootView.context)
        addPhotoBottomSheetDialog.setContentView(R.layout.add_picture_dialog)
        addPhotoBottomSheetDialog.findViewById<TextView>(R.id.add_picture_dialog_from_camera)
            ?.setOnClickListener {
                addPhotoBottomSheetDialog.dismiss()
                requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA_PERMISSION)
            }
        addPhotoBottomSheetDialog.findViewById<TextView>(R.id.add_picture_dialog_from_gallery)
            ?.setOnClickListener {
                addPhotoBottomSheetDialog.dismiss()
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_GALLERY_PERMISSION
                )
            }
        // Runs on every dismiss, whether from an option tap, renderBottomMenu(false) or the
        // user closing the sheet.
        addPhotoBottomSheetDialog.setOnDismissListener {
            eventsRelay.accept(BOTTON_SHEET_HIDDEN to Unit)
        }

        // The date field only opens the pickers, it is not edited by typing
        manual_purchase_register_date_and_time.editText?.clearFocus()
        manual_purchase_register_date_and_time.editText?.isFocusable = false
        manual_purchase_register_date_and_time.editText?.isFocusableInTouchMode = false
        manual_purchase_register_date_and_time.editText?.isClickable = false
        manual_purchase_register_date_and_time.editText?.setOnClickListener {
            showDatePicker()
        }

        // photoHelper is lateinit and assigned only here, so pictureGetIntent must not be
        // subscribed before onViewCreated runs. Reading it earlier throws.
        photoHelper = PhotoHelper(this, REQUEST_PICK_PHOTO, 85)
    }

    private lateinit var photoHelper: PhotoHelper

    override fun nextClicked(): Observable<Unit> = eventsRelay.filterEvents(NEXT_CLICKED)
    /**
     * The back arrow and the error dialog's back action are merged and then throttled with
     * throttleFirst, so taps in quick succession give one event.
     */
    override fun backClicked(): Observable<Unit> = Observable.merge(
        manual_purchase_register_toolbar.navigationClicks(),
        eventsRelay.filterEvents(EVENT_ID_BACK)
    ).throttleFirst()
    override fun scanQrClicked(): Observable<Unit> = Observable.merge(
        scanQrMenuItem?.let { it.clicks() } ?: Observable.empty(),
        eventsRelay.filterEvents(EVENT_ID_OPEN_QR_SCAN)
    )
    override fun reportClicked(): Observable<Unit> = eventsRelay.filterEvents(EVENT_ID_REPORT)
    override fun bottomSheetHidden(): Observable<Unit> = eventsRelay.filterEvents(BOTTON_SHEET_HIDDEN)
    override fun manualCheckClicked(): Observable<Unit> = eventsRelay.filterEvents(MANUAL_CHECK_CLICKED)
    override fun sampleCheckClicked(): Observable<Unit> = eventsRelay.filterEvents(SAMPLE_CHECK_CLICKED)
    override fun pictureGetIntent(): Observable<File> = Observable.merge(
        eventsRelay.filterEvents(PICTURE_GET_INTENT),
        photoHelper.photoRelay
    )
    override fun addPhotoClicked(): Observable<Unit> = Observable.merge(
        manual_purchase_register_photo.clicks(),
        eventsRelay.filterEvents(EVENT_ID_ADD_PHOTO)
    )
    /**
     * showDateTime sets the tag before the text, so each text change emitted here reads the newly
     * chosen date. The filter drops the initial text emission while no date has been set. An empty
     * date is still emitted as EMPTY_DATE.
     */
    override fun dateTimeChanged(): Observable<ZonedDateTime> =
        manual_purchase_register_date_and_time.editText?.textChanges()
            ?.filter { manual_purchase_register_date_and_time.tag != null }
            ?.map { manual_purchase_register_date_and_time.tag as ZonedDateTime }
            ?: Observable.empty()
    override fun numberChanged(): Observable<String> =
        manual_purchase_register_number.editText?.textChanges()?.map { it.toString() }
            ?: Observable.empty()
    override fun sumChanged(): Observable<String> =
        manual_purchase_register_sum.editText?.textChanges()?.map { it.toString() }
            ?: Observable.empty()
    override fun alertConfirmed(): Observable<Unit> = eventsRelay.filterEvents(ALERT_CONFIRMED)
    override fun removePictureClicked(): Observable<Unit> =
        manual_purchase_register_remove_picture.clicks()
    override fun whereDataClicked(): Observable<Unit> =
        manual_purchase_register_where_data.clicks().throttleFirst()
    /**
     * Emits true when the report-success dialog is dismissed and false for the failure dialog.
     */
    override fun reportResultDismissed(): Observable<Boolean> =
        eventsRelay.filterEvents(REPORT_RESULT_DISMISSED)
    override fun retryClicked(): Observable<Unit> = Observable.never()
    /**
     * The QR report is sent from the feedback screen, so no report text comes from here.
     */
    override fun reportSent(): Observable<String> = Observable.never()
    /**
     * No view of this layout opens the country change.
     */
    override fun changePurchaseCountryStarted(): Observable<Unit> = Observable.never()
    /**
     * number takes the text of the number field and sum the text of the sum field, read at the
     * moment of the click.
     */
    override fun registerDataChanged(): Observable<RegisterData> =
        manual_purchase_register_next.clicks().map {
            RegisterData(
                date = (manual_purchase_register_date_and_time.tag as ZonedDateTime?),
                number = manual_purchase_register_number?.editText?.text?.toString(),
                sum = manual_purchase_register_sum?.editText?.text?.toString()
            )
        }
    /**
     * Fires on every CODE_SCANNED event, whether from a real scan in onActivityResult or the empty
     * result posted by renderRegisterPurchase. Each event is turned into a UiPurchase built from
     * the current form fields and photo tag. A missing tag, or one equal to EMPTY_DATE, falls back
     * to the current time.
     */
    override fun registerPurchaseClicked(): Observable<UiPurchase> =
        eventsRelay.filterEvents<CodeScanResult>(CODE_SCANNED)
            .map { qr ->
                val autoDateTime = manual_purchase_register_date_and_time.tag as ZonedDateTime?
                val finalAutoDate = autoDateTime
                    ?.takeIf { it != EMPTY_DATE }
                    ?: ZonedDateTime.now()
                val uiDate = finalAutoDate.format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'"))
                UiPurchase(
                    time = finalAutoDate,
                    summ = manual_purchase_register_sum.editText?.text?.toString().orEmpty(),
                    number = manual_purchase_register_number.editText?.text.toString(),
                    scanned = qr,
                    fn = manual_purchase_register_fn.editText?.text.toString(),
                    fp = manual_purchase_register_fp_fpd.editText?.text.toString(),
                    image = manual_purchase_register_picture_name_tv.tag as File
                )
            }

    override fun renderNextEnabled(enabled: Boolean) {
        manual_purchase_register_next.setInteractive(enabled)
    }

    /**
     * The file is also stored as the label's tag, where registerPurchaseClicked reads it back as
     * the purchase image.
     */
    override fun renderPicture(file: File?) {
        if (file == null) {
            manual_purchase_register_picture_name_ll.visibility = View.GONE
            manual_purchase_register_add_photo_text.visibility = View.VISIBLE
        } else {
            manual_purchase_register_picture_name_tv.text = file.name
            manual_purchase_register_picture_name_tv.tag = file
            manual_purchase_register_picture_name_ll.visibility = View.VISIBLE
            manual_purchase_register_add_photo_text.visibility = View.GONE
        }
    }

    override fun renderPurchaseRegisterResult(result: UiPurchaseRegisterResult?) {
        errorDialogDelegate.showRegisterResultError(result)
    }

    /**
     * An error with code 401 shows no dialog here. Any other error goes to the delegate. The next
     * button shows loading only while the state is loading and returns to content for null, error
     * or content states.
     */
    override fun renderManualRegisterState(
        state: LceStateGeneric<Unit, ManualRegisterError>?
    ) {
        if (state != null && state.isError) {
            val error = state.error!!
            if (error.code != 401) {
                errorDialogDelegate.showQrCodeSendError(error)
            }
        }
        if (state != null && state.isLoading) {
            manual_purchase_register_next.applyState(LceStateGeneric.loading())
        } else {
            manual_purchase_register_next.applyState(LceStateGeneric.content(Unit))
        }
    }

    /**
     * Shows one dialog for an error, using the error text as the message, and another for success.
     * Each dismissal reports its outcome through REPORT_RESULT_DISMISSED.
     */
    override fun renderReportState(state: LceStateGeneric<Unit, String>?) {
        if (state != null && state.isError) {
            SwitipsAlertDialog.Builder(this.activity!!).apply {
                iconRes = R.drawable.ic_support_no
                titleRes = R.string.manual_qr_code_report_failed_title
                message = state.error

                positiveTextRes = R.string.action_ok
                positiveListener = null
                dismissListener = { eventsRelay.accept(REPORT_RESULT_DISMISSED to false) }
            }.show()
        }
        if (state != null && state.isContent) {
            SwitipsAlertDialog.Builder(this.activity!!).apply {
                iconRes = R.drawable.ic_support
                titleRes = R.string.manual_qr_code_report_success_title
                messageRes = R.string.manual_qr_code_report_success_message

                positiveTextRes = R.string.action_ok
                positiveListener = null
                dismissListener = { eventsRelay.accept(REPORT_RESULT_DISMISSED to true) }
            }.show()
        }
    }

    /**
     * A null date is drawn as EMPTY_DATE, which clears the field's text and stores EMPTY_DATE in
     * the tag.
     */
    override fun renderDateTime(date: ZonedDateTime?) {
        showDateTime(date ?: EMPTY_DATE)
    }

    /**
     * Dismissing here also fires the sheet's dismiss listener, so BOTTON_SHEET_HIDDEN is sent even
     * when the presenter closed the sheet itself.
     */
    override fun renderBottomMenu(visible: Boolean) {
        if (visible) addPhotoBottomSheetDialog.show() else addPhotoBottomSheetDialog.dismiss()
    }

    /**
     * Only true opens the sample-check alert; false and null do nothing. Pressing its button sends
     * SAMPLE_CHECK_CLICKED.
     */
    override fun renderSampleCheckAlert(isSampleCheckAlert: Boolean?) {
        if (isSampleCheckAlert == true) {
            SwitipsAlertDialog.Builder(this.activity!!).apply {
                contentView = LayoutInflater.from(activity)
                    .inflate(R.layout.manual_purchase_register_sample_check_alert_view, null, false)
                positiveTextRes = R.string.manual_purchase_register_sample_check_ok
                positiveListener = { eventsRelay.accept(SAMPLE_CHECK_CLICKED to Unit) }
            }.show()
        }
    }

    /**
     * Any non-null value, false included, starts the scanner. The result comes back in
     * onActivityResult under REQUEST_QR_CODE.
     */
    override fun renderOpenQrScan(openQrScan: Boolean?) {
        if (openQrScan != null) {
            QrCodeScanActivity.startPartnerScan(this, REQUEST_QR_CODE, QrScanningType.SCANNING)
        }
    }

    /**
     * Every field error is cleared first, so an error that is absent from the new set disappears
     * from the screen.
     */
    override fun renderValidationErrors(localValidationError: Set<ManualPurchaseRegisterScreen.ValidationError>) {
        manual_purchase_register_date_and_time.error = null
        manual_purchase_register_number.error = null
        manual_purchase_register_sum.error = null
        manual_purchase_register_photo_validation.visibility = View.GONE
        localValidationError.forEach { validationError ->
            when (validationError) {
                ManualPurchaseRegisterScreen.ValidationError.InvalidNumber -> manual_purchase_register_number.error = resources!!.getString(R.string.manual_purchase_register_number)
                ManualPurchaseRegisterScreen.ValidationError.InvalidDate -> manual_purchase_register_date_and_time.error = resources!!.getString(R.string.manual_purchase_register_date_and_time)
                ManualPurchaseRegisterScreen.ValidationError.InvalidSum -> manual_purchase_register_sum.error = resources!!.getString(R.string.manual_purchase_register_sum)
                ManualPurchaseRegisterScreen.ValidationError.InvalidPhotos -> manual_purchase_register_photo_validation.visibility = View.VISIBLE
                else -> {}
            }
        }
    }

    /**
     * A non-null value posts CODE_SCANNED with an empty CodeScanResult. That drives
     * registerPurchaseClicked to build a purchase from the form without a real scan.
     */
    override fun renderRegisterPurchase(register: Unit?) {
        if (register != null) {
            eventsRelay.accept(CODE_SCANNED to CodeScanResult("", null))
        }
    }

    /**
     * previousViewState is passed along so the dispatcher can skip parts that did not change.
     */
    override fun render(viewState: ManualPurchaseRegisterScreen.ViewState) {
        viewStateDispatcher.dispatch(viewState, previousViewState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result except RESULT_CANCELED counts, so a custom result code from the scanner is
        // still read.
        if (requestCode == REQUEST_QR_CODE && resultCode != Activity.RESULT_CANCELED) {
            val qrScanResult = data?.getParcelableExtra<CodeScanResult>("ru.ralvodex.switips.ui.qrcodescan.scan_code")
                ?: run {
                    val exception = IllegalStateException("expected extra with result")
                    if (BuildConfig.DEBUG) throw exception
                    Timber.e(exception)
                    return@run null
                }
            qrScanResult?.let {
                eventsRelay.accept(CODE_SCANNED to qrScanResult)
            }
        }
        if (requestCode == REQUEST_PICK_PHOTO && resultCode == Activity.RESULT_OK) {
            photoHelper.processPhoto()
        }
        // The gallery URI is resolved to a file path through the MediaStore DATA column. When the
        // user cancels, the cursor finds no row, or the column is missing, no path results and no
        // PICTURE_GET_INTENT event is sent.
        if (requestCode == REQUEST_PICK_PHOTO_FROM_GALLERY) {
            val selectedImage =
                if (resultCode == Activity.RESULT_OK) data?.data
                else null
            selectedImage?.let {
                var imgPath: String? = null
                var cursor: Cursor? = null
                try {
                    cursor = activity!!.contentResolver.query(selectedImage, arrayOf(MediaStore.Images.Media.DATA), null, null, null)
                    if (cursor?.moveToFirst() == true) {
                        cursor?.getColumnIndex(MediaStore.Images.Media.DATA)?.let { columnIndex ->
                            imgPath = cursor?.getString(columnIndex)
                        }
                    }
                } finally {
                    // Closed in finally so the cursor is released even if the query or read
                    // throws.
                    cursor?.close()
                }
                imgPath?.let { path -> eventsRelay.accept(PICTURE_GET_INTENT to File(path)) }
            }
        }
    }

    /**
     * Only the first grant result is checked, since each request here asks for a single
     * permission. An empty array, which can come from a cancelled request, is treated as a denial.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_GALLERY_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                var photoPickerIntent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                photoPickerIntent.type = "image/*"
                // The picker is wrapped in a chooser so the user can pick any app that handles
                // image picking.
                photoPickerIntent = Intent.createChooser(photoPickerIntent, "Select Picture")
                startActivityForResult(photoPickerIntent, REQUEST_PICK_PHOTO_FROM_GALLERY)
            } else {
                showErrorAlert(
                    R.string.manual_purchase_register_storage_permission_title,
                    R.string.manual_purchase_register_storage_permission_message
                )
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoHelper.dispatchTakePhotoIntent()
            } else {
                showErrorAlert(
                    R.string.manual_purchase_register_camera_permission_title,
                    R.string.manual_purchase_register_camera_permission_message
                )
            }
        }
    }

    /**
     * The alert cannot be cancelled, so the user must pick one of its two actions. Cancel sends
     * EVENT_ID_ADD_PHOTO, which addPhotoClicked merges with photo taps and so restarts the
     * add-photo flow. Settings opens this app's details page, where the permission can be granted.
     */
    private fun showErrorAlert(@StringRes titleRes: Int, @StringRes messageRes: Int) {
        SwitipsAlertDialog.Builder(this.activity!!).apply {
            cancelable = false
            this.titleRes = titleRes
            this.messageRes = messageRes
            negativeTextRes = R.string.action_cancel
            negativeListener = { eventsRelay.accept(EVENT_ID_ADD_PHOTO to Unit) }
            positiveTextRes = R.string.settings
            positiveListener = {
                startActivity(Intent().apply {
                    action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                    data = Uri.fromParts("package", this@ManualPurchaseRegisterController.activity!!.packageName, null)
                })
            }
        }.show()
    }

    /**
     * Starts on today's date. DatePickerDialog counts months from 0 while ZonedDateTime counts
     * from 1. For March, monthValue 3 is passed as 2, and the callback's 2 is turned back into 3
     * before showTimePicker.
     */
    private fun showDatePicker() {
        ZonedDateTime.now().run {
            DatePickerDialog(activity!!, R.style.DatePickerDialogTheme, DatePickerDialog.OnDateSetListener { _, year, month, day ->
                showTimePicker(year, month + 1, day)
            }, year, monthValue - 1, dayOfMonth).show()
        }
    }

    /**
     * Opens on the current time in 24-hour mode. The chosen hour and minute are combined with the
     * picked date in the device's current zone, with seconds and nanoseconds set to zero.
     */
    private fun showTimePicker(year: Int, month: Int, day: Int) {
        ZonedDateTime.now().run {
            TimePickerDialog(activity!!, R.style.DatePickerDialogTheme, TimePickerDialog.OnTimeSetListener { _, hour, minute ->
                val dateTime = ZonedDateTime.of(year, month, day, hour, minute, 0, 0, this.zone)
                showDateTime(dateTime)
            }, hour, minute, true).show()
        }
    }

    /**
     * The tag has to be written before setText, because the text change fires dateTimeChanged,
     * which reads the tag. EMPTY_DATE shows an empty field. Any other date is shown as day and
     * short month plus hours:minutes through the date_time string.
     */
    private fun showDateTime(dateTime: ZonedDateTime) {
        manual_purchase_register_date_and_time.tag = dateTime
        manual_purchase_register_date_and_time.editText?.setText(
            when {
                dateTime == EMPTY_DATE -> ""
                else -> resources?.getString(
                    R.string.date_time,
                    dateTime.format(DATE_FORMATTER),
                    dateTime.format(TIME_FORMATTER)
                )
            }
        )
    }

    override fun renderScanQrVisible(event: Unit?) {
    }

    companion object {
        /**
         * Formats the date and time text built in showDateTime.
         */
        private val DATE_FORMATTER = DateTimeFormatter.ofPattern("dd MMM")
        private val TIME_FORMATTER = DateTimeFormatter.ofPattern("HH:mm")

        /**
         * Request codes for startActivityForResult; each result is matched in onActivityResult by
         * these values.
         */
        const val REQUEST_QR_CODE = 1002
        private const val REQUEST_PICK_PHOTO = 1003
        private const val REQUEST_PICK_PHOTO_FROM_GALLERY = 1004

        /**
         * Permission request codes. They are compared only in onRequestPermissionsResult,
         * separately from the activity result codes and event ids.
         */
        private const val REQUEST_CAMERA_PERMISSION = 8
        private const val REQUEST_GALLERY_PERMISSION = 7

        /**
         * Event ids used as keys in eventsRelay. Every id in this list is distinct, so
         * filterEvents sends each event to exactly one intent stream. The non-private ones can be
         * used from outside this class.
         */
        private const val NEXT_CLICKED = 0
        const val CODE_SCANNED = 1
        const val MANUAL_CHECK_CLICKED = 2
        const val EVENT_ID_BACK = 3
        private const val PICTURE_GET_INTENT = 4
        private const val BOTTON_SHEET_HIDDEN = 6
        private const val EVENT_ID_ADD_PHOTO = 8
        private const val SAMPLE_CHECK_CLICKED = 9
        private const val ALERT_CONFIRMED = 10
        private const val EVENT_ID_REPORT = 11
        private const val REPORT_RESULT_DISMISSED = 12
        private const val EVENT_ID_OPEN_QR_SCAN = 13
    }
}
