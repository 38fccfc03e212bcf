/*
 * Runs the screen where the user attaches a photo to a purchase taken from the screen key. View
 * clicks and an internal eventRelay, keyed by integer ids, become Rx intents for the presenter.
 * The bottom sheet offers camera or gallery, and each choice first asks for a runtime permission.
 * onRequestPermissionsResult then starts the camera through PhotoHelper or the gallery picker.
 * Gallery results come back in onActivityResult and are pushed to the relay, while camera photos
 * arrive through photoHelper.photoRelay, and pictureGetIntent merges both sources. Rendering is
 * handed to a ViewStateDiffDispatcher, which gets both the new and the previous state.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual.photo

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.view.clicks

import io.reactivex.Observable

import java.io.File

import ru.ralvodex.base.core.util.ToothpickEmptyModuleBindings
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.throttleFirst
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.ui.balance.R
import ru.ralvodex.switips.ui.balance.purchase.ManualRegisterError
import ru.ralvodex.switips.ui.balance.purchase.register.manual.PhotoHelper
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.core.firebase.events.FirebaseLogger

import toothpick.config.Module

class PutPhotoController :
    ScopedMviController<PutPhotoScreen.ViewState, PutPhotoScreen.View, PutPhotoPresenter>(),
    PutPhotoScreen.View,
    PutPhotoScreen.ViewRenderer {

    /**
     * The presenter is resolved by class, with no extra modules, no scope name and empty bindings.
     */
    override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {

        override val modules: List<Module>
            get() = emptyList()

        override val presenterClass = PutPhotoPresenter::class.java

        override val scopeName: String?
            get() = null

        override val additionalBindings: ToothpickModuleBindings
            get() = ToothpickEmptyModuleBindings

        override val layoutRes = R.layout.manual_put_photo_controller
    }

    companion object {
        /**
         * Activity request codes (1004 gallery, 1003 camera) are matched in onActivityResult, and
         * permission codes (7 storage, 8 camera) in onRequestPermissionsResult.
         */
        private const val REQUEST_CODE_SELECT_PICTURE = 1004
        private const val REQUEST_CAMERA_REQUEST_CODE = 1003
        private const val REQUEST_PERMISSION_REQUEST_CODE = 7
        private const val REQUEST_CAMERA_PERMISSION_REQUEST_CODE = 8

        // ids of events sent through the controller's event relay
        private const val EVENT_ID_PICTURE_GET = 4
        /**
         * Sent each time the bottom sheet closes, including the dismisses done in code.
         */
        private const val EVENT_ID_BOTTOM_MENU_DISMISS = 6
        /**
         * Event ids are a separate channel from request codes, so sharing the value 8 with the
         * camera permission code does not mix them up.
         */
        private const val EVENT_ID_ADD_PHOTO = 8
    }

    /**
     * Both lateinit fields are set only in onViewCreated, and reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var photoHelper: PhotoHelper
    lateinit var addPhotoBottomSheetDialog: BottomSheetDialog

    override fun backIntent(): Observable<Unit> =
        containerView!!.findViewById<ImageView>(R.id.manual_purchase_add_photo_ticket_close)!!.clicks().throttleFirst()

    /**
     * The relay branch is fed by the permission dialog's Cancel button, so Cancel acts like
     * tapping the add-photo button again.
     */
    override fun addPhotoIntent(): Observable<Unit> =
        Observable.merge(
            containerView!!.findViewById<Button>(R.id.manual_purchase_add_photo_ticket)!!.clicks(),
            eventRelay.filterEvents<Unit>(EVENT_ID_ADD_PHOTO)
        )

    /**
     * Gallery picks arrive through the relay as File events, and camera shots arrive through
     * photoHelper.photoRelay.
     */
    override fun pictureGetIntent(): Observable<File> =
        Observable.merge(
            eventRelay.filterEvents<File>(EVENT_ID_PICTURE_GET),
            photoHelper.photoRelay
        )

    /**
     * The purchase from the screen key is set on the presenter before it is returned.
     */
    override fun createPresenter(): PutPhotoPresenter = screenScope.getInstance(PutPhotoPresenter::class.java).apply {
        purchase = key<PutPhotoScreenKey>().purchase
    }

    /**
     * Gets this controller as its renderer, which works because the class implements ViewRenderer.
     */
    val dispatcher = ViewStateDiffDispatcher(this)

    override fun render(viewState: PutPhotoScreen.ViewState) {
        dispatcher.dispatch(viewState, previousViewState)
    }

    /**
     * dismiss() also fires the dismiss listener set in onViewCreated, which sends
     * EVENT_ID_BOTTOM_MENU_DISMISS.
     */
    override fun renderBottomMenu(show: Boolean) {
        if (show) {
            addPhotoBottomSheetDialog.show()
        } else {
            addPhotoBottomSheetDialog.dismiss()
        }
    }

    override fun renderManualRegisterState(state: LceStateGeneric<Unit, ManualRegisterError>?) { // todo add error render
        // A null state or any non-loading state, such as content or error, shows the content and
        // hides the loading layout. Only isLoading == true swaps the two.
        if (state?.isLoading == true) {
            containerView!!.findViewById<ConstraintLayout>(R.id.manual_purchase_add_photo_loading)!!.visibility = android.view.View.VISIBLE
            containerView!!.findViewById<ConstraintLayout>(R.id.manual_purchase_add_photo_content)!!.visibility = android.view.View.GONE
        } else {
            containerView!!.findViewById<ConstraintLayout>(R.id.manual_purchase_add_photo_loading)!!.visibility = android.view.View.GONE
            containerView!!.findViewById<ConstraintLayout>(R.id.manual_purchase_add_photo_content)!!.visibility = android.view.View.VISIBLE
        }
    }

    override fun onViewCreated(rootView: android.view.View) {
        FirebaseLogger.logEvent("add_photo")
        // The sheet is built here because it needs the view's context.
        addPhotoBottomSheetDialog = BottomSheetDialog(rootView.context)
        addPhotoBottomSheetDialog.setContentView(R.layout.add_picture_dialog)
        addPhotoBottomSheetDialog
            .findViewById<TextView>(R.id.add_picture_dialog_from_camera)
            ?.setOnClickListener {
                // The sheet is dismissed before the permission request, and the answer arrives in
                // onRequestPermissionsResult under code 8.
                addPhotoBottomSheetDialog.dismiss()
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    REQUEST_CAMERA_PERMISSION_REQUEST_CODE
                )
            }

        addPhotoBottomSheetDialog
            .findViewById<TextView>(R.id.add_picture_dialog_from_gallery)
            ?.setOnClickListener {
                addPhotoBottomSheetDialog.dismiss()
                requestPermissions(
                    arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
                    REQUEST_PERMISSION_REQUEST_CODE
                )
            }

        // Fires on every dismissal, whether from these click handlers, from
        // renderBottomMenu(false) or from the user.
        addPhotoBottomSheetDialog.setOnDismissListener {
            eventRelay.accept(EVENT_ID_BOTTOM_MENU_DISMISS to Unit)
        }

        // PhotoHelper gets the camera request code 1003, so its capture result reaches the first
        // branch of onActivityResult.
        photoHelper = PhotoHelper(this, REQUEST_CAMERA_REQUEST_CODE, 85)
    }



    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A cancelled or failed capture is ignored.
        if (requestCode == REQUEST_CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            photoHelper.processPhoto()
        }
        // The uri is null when the picker was cancelled or returned no data. A null path is
        // skipped as well, so no event is sent in either case.
        if (requestCode == REQUEST_CODE_SELECT_PICTURE) {
            val selectedImageUri = if (resultCode == Activity.RESULT_OK) intent?.data else null
            if (selectedImageUri != null) {
                getPathFromURI(selectedImageUri)?.let { path ->
                    eventRelay.accept(EVENT_ID_PICTURE_GET to File(path))
                }
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // An empty grantResults is treated as a denial. Only index 0 is checked because each
        // request asks for exactly one permission.
        if (requestCode == REQUEST_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val galleryIntent = Intent(
                    Intent.ACTION_PICK,
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                )
                // Narrows the pick to images, and the chooser lets the user choose which app
                // handles it.
                galleryIntent.type = "image/*"
                startActivityForResult(
                    Intent.createChooser(galleryIntent, "Select Picture"),
                    REQUEST_CODE_SELECT_PICTURE
                )
            } else {
                showPermissionDialog(
                    R.string.manual_purchase_register_storage_permission_title,
                    R.string.manual_purchase_register_storage_permission_message
                )
            }
        } else if (requestCode == REQUEST_CAMERA_PERMISSION_REQUEST_CODE) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                photoHelper.dispatchTakePhotoIntent()
            } else {
                showPermissionDialog(
                    R.string.manual_purchase_register_camera_permission_title,
                    R.string.manual_purchase_register_camera_permission_message
                )
            }
        }
    }

    /**
     * Reads the file path from the MediaStore DATA column of the first row, or returns null when
     * the query finds no row.
     */
    @SuppressLint("Recycle")
    private fun getPathFromURI(contentUri: Uri): String? {
        var cursor: Cursor? = null
        try {
            val proj = arrayOf(MediaStore.Images.Media.DATA)
            // activity!! throws if the controller is no longer attached. A null cursor makes the
            // next check return null.
            cursor = activity!!.contentResolver.query(contentUri, proj, null, null, null)
            if (cursor?.moveToFirst() != true) return null
            val columnIndex = cursor?.getColumnIndex(MediaStore.Images.Media.DATA)
            return columnIndex?.let { cursor?.getString(it) }
        } finally {
            // Runs on every exit, including the early return, so the cursor is always closed.
            cursor?.close()
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must press one of the two buttons. Cancel
     * restarts the add-photo flow through the relay, and Settings opens this app's details page.
     */
    fun showPermissionDialog(@StringRes titleRes: Int, @StringRes descriptionRes: Int) {
        SwitipsAlertDialog.Builder(activity!!)
            .setTitleRes(titleRes)
            .setMessageRes(descriptionRes)
            .setNegativeButton(R.string.action_cancel) {
                eventRelay.accept(EVENT_ID_ADD_PHOTO to Unit)
            }
            .setPositiveButton(R.string.settings) {
                val intent = Intent()
                // This string is the value of Settings.ACTION_APPLICATION_DETAILS_SETTINGS. The
                // target app is named by a URI of the form package:<packageName>.
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                val uri = Uri.fromParts("package", activity!!.packageName, null)
                intent.data = uri
                startActivity(intent)
            }
            .create().dialog.apply { setCancelable(false) }.show()
    }
}
