/*
 * Runs the feedback form: the user picks a subject, writes a message, attaches photos from the
 * camera or gallery, and sends, while a presenter drives the screen through view states. User
 * input reaches the presenter as Observables, and presenter state comes back through render, which
 * hands current and previous state to a dispatcher that calls the render* methods here. Dialogs,
 * permission callbacks and activity results cannot return values directly, so they push id-payload
 * pairs onto eventRelay, and the matching intent methods read them back by passing the same id to
 * filterEvents. Photos are always downscaled and re-encoded as JPEG into the cache directory
 * before they are reported as selected.
 */
package ru.ralvodex.switips.ui.feedback

import android.annotation.SuppressLint
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.checkedChanges
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.add_picture_dialog.*
import kotlinx.android.synthetic.main.feedback_controller.*
import kotlinx.android.synthetic.main.photo_file_item.view.*
import ru.ralvodex.base.core.util.ToothpickModuleBindings
import ru.ralvodex.base.domain.entities.LceStateGeneric
import ru.ralvodex.base.ui.core.util.filterEvents
import ru.ralvodex.base.ui.core.util.hideKeyboard
import ru.ralvodex.base.ui.core.util.showShortError
import ru.ralvodex.base.ui.mvi.core.ScopedMviController
import ru.ralvodex.switips.R
import ru.ralvodex.switips.domain.entities.feedback.FeedbackType
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.feedback.entities.FeedbackContentUi
import toothpick.config.Module

class FeedbackController : ScopedMviController<FeedbackScreen.ViewState, FeedbackScreen.View, FeedbackPresenter>(),
  FeedbackScreen.View, FeedbackScreen.ViewRenderer {

  /**
   * Request codes tell activity results and permission results apart, and the EVENT_* ids label
   * pairs on eventRelay, so every id in each group must stay distinct from the others in that
   * group.
   */
  companion object {
    private const val REQUEST_IMAGE_CAPTURE = 10
    private const val REQUEST_PICK_IMAGE_GALLERY = 1004
    private const val PHOTO_RESIZE_WIDTH = 1080
    private const val PHOTO_QUALITY = 50
    private const val REQUEST_PERMISSION_READ_EXTERNAL_STORAGE = 8
    private const val REQUEST_PERMISSION_CAMERA = 9
    private const val EVENT_SEND_SUCCESS = 1
    private const val EVENT_SEND_ERROR = 0
    private const val EVENT_SEND_ERROR_OK_DISMISS = 11
    private const val EVENT_REMOVE_PICTURE = 2
    private const val EVENT_PHOTO_FILE_SELECTED = 4
    private const val EVENT_ERROR_DISMISSAL = 6
    private const val EVENT_ID_ADD_PHOTO = 7
  }

  /**
   * Besides the layout and presenter class, the config binds the FeedbackType from the screen key
   * into the screen scope, which lets the presenter receive it by injection.
   */
  override fun createScopedConfig(): ScopedMviController.Config = object : ScopedMviController.Config {
    override val layoutRes = R.layout.feedback_controller
    override val presenterClass = FeedbackPresenter::class.java
    override val additionalBindings: ToothpickModuleBindings
      get() = object : ToothpickModuleBindings {
        override fun bindInto(module: Module) {
          // The key must be a FeedbackScreenKey; any other key throws ClassCastException here.
          module.bind(FeedbackType::class.java).toInstance(key<FeedbackScreenKey>().type)
        }
      }
  }

  /**
   * Resolved from the screen scope, so the presenter gets the bindings declared in
   * createScopedConfig.
   */
  override fun createPresenter(): FeedbackPresenter =
      screenScope.getInstance(FeedbackPresenter::class.java, null)

  /**
   * The previous state is passed along so the dispatcher can compare the two states before calling
   * the render* methods below.
   */
  override fun render(viewState: FeedbackScreen.ViewState) {
    viewStateDispatcher.dispatch(viewState, previousViewState)
  }

  private val viewStateDispatcher = ViewStateDiffDispatcher(this)

  @SuppressLint("SimpleDateFormat")
  fun createCacheImageFile(name: String): File {
    // "HH" is a 24-hour clock. Names are unique only to the second within each day.
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName: String = "image_feedback_" + timeStamp + name
    val storageDir: File = activity!!.cacheDir
    if (!storageDir.exists()) storageDir.mkdirs()
    cachePhotoPath = "${storageDir.path}${File.separator}$imageFileName.jpg"
    val imagefile = File(cachePhotoPath)
    imagefile.createNewFile()
    MediaScannerConnection.scanFile(activity!!,
        arrayOf(imagefile.absolutePath),
        null) { _, uri -> onPhotoScanned(uri) }
    return imagefile
  }

  private var cachePhotoPath: String = ""

  /**
   * Called when the media scanner has finished scanning a cached photo.
   *
   * @uri of scanned photo
   */
  fun onPhotoScanned(uri: Uri?) {}

  /**
   * Must run before the camera is launched, because it stores the target path in
   * capturedPhotoPath, which onActivityResult and loadScaledPhoto later read. It uses external app
   * pictures storage when available and falls back to internal files storage otherwise.
   */
  fun createPhotoFile(): File {
    // Create an image file name
    val timeStamp: String =
        SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
    val imageFileName: String = "image_feedback_$timeStamp"
    val storageDir: File = activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        ?: activity!!.filesDir
    // createTempFile inserts generated characters between the prefix and the suffix, so two
    // captures in the same second still get distinct files.
    val image: File = File.createTempFile(
        imageFileName,  /* prefix */
        ".jpg",  /* suffix */
        storageDir       /* directory */
    )

    capturedPhotoPath = image.absolutePath
    return image
  }

  var capturedPhotoPath = ""

  /**
   * Both branches end the same way: the picture is scaled so its shorter side is at most 1080 px,
   * compressed to JPEG at quality 50 into a fresh cache file, and emitted as
   * EVENT_PHOTO_FILE_SELECTED, which photoFileSelections reports.
   */
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    // The camera writes to the file named by capturedPhotoPath, so the result intent carries no
    // data here. The broadcast asks the media scanner to pick up that full-size file.
    if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
      val intent: Intent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
      val f = File(capturedPhotoPath)
      val contentUri: Uri = Uri.fromFile(f)
      intent.data = contentUri
      activity!!.sendBroadcast(intent)

      try {
        val bos = ByteArrayOutputStream()
        // Leaves without emitting anything if the captured file cannot be decoded.
        val scaledPhoto = loadScaledPhoto().scaleBitmap(PHOTO_RESIZE_WIDTH) ?: return
        scaledPhoto?.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, bos)
        val bitmapdata = bos.toByteArray()
        scaledPhoto?.recycle()
        val imgFile = createCacheImageFile("")
        val fos = FileOutputStream(imgFile)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()
        eventRelay.accept(EVENT_PHOTO_FILE_SELECTED to imgFile)
      } catch (e: IOException) {
        e.printStackTrace()
      }
    }
    // Unlike the camera branch, a gallery result is read even when resultCode is not RESULT_OK,
    // but a cancelled pick yields a null uri, so nothing happens.
    if (requestCode == REQUEST_PICK_IMAGE_GALLERY) {
      var bitmap: Bitmap? = null
      var filePath = if (resultCode == RESULT_OK && intent != null) intent.data else null
      if (filePath != null) {
        try {
          // An unreadable uri aborts the handler before any cache file is created.
          bitmap = MediaStore.Images.Media.getBitmap(activity!!.contentResolver, filePath)
        } catch (e: IOException) {
          e.printStackTrace()
          return
        }

        val galleryFile = createCacheImageFile("")

        val bos = ByteArrayOutputStream()
        val scaledPhoto = bitmap.scaleBitmap(PHOTO_RESIZE_WIDTH)
        scaledPhoto?.compress(Bitmap.CompressFormat.JPEG, PHOTO_QUALITY, bos)
        val bitmapdata = bos.toByteArray()
        scaledPhoto?.recycle()
        val fos = FileOutputStream(galleryFile)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()
        eventRelay.accept(EVENT_PHOTO_FILE_SELECTED to galleryFile)
      }
    }
  }

  /**
   * Scales only when both sides exceed maxSize, and it uses the larger of the two ratios so the
   * shorter side ends at maxSize. For example, with 4000x3000 and 1080 the ratios are 0.27 and
   * 0.36, so both use 0.36, giving about 1440x1080. A 2000x800 image keeps ratio 1 and is copied
   * unchanged. It returns null only for a null receiver.
   */
  fun Bitmap?.scaleBitmap(maxSize: Int): Bitmap? {
    val realImage: Bitmap = this ?: return null
    var image: Bitmap = realImage
    val maxSizeF = maxSize.toFloat()
    val width = image.width.toFloat()
    val height = image.height.toFloat()
    val log = " original width=$width height=$height"

    var mWidthRatio = 1f
    var mHeightRatio = 1f
    if (width > maxSizeF && height > maxSizeF) {
      mWidthRatio = maxSizeF / width
      mHeightRatio = maxSizeF / height
      if (mHeightRatio > mWidthRatio) mWidthRatio = mHeightRatio
      else mHeightRatio = mWidthRatio
    }
    val resizeLog = " resized width=${width * mWidthRatio} height=${height * mHeightRatio}"

    val matrix = Matrix()
    matrix.postScale(mWidthRatio, mHeightRatio)
    image = Bitmap.createBitmap(realImage, 0, 0, width.toInt(), height.toInt(), matrix, false)

    return image
  }

  /**
   * Does nothing when no camera app can handle the capture intent or when the target file cannot
   * be created.
   */
  private fun dispatchCameraIntent() {
    val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
    if (takePictureIntent.resolveActivity(activity!!.packageManager) != null) {
      var photoFile: File? = null
      try {
        photoFile = createPhotoFile()
      } catch (ex: IOException) {
      }
      if (photoFile != null) {
        var photoURI: Uri

        // From Android N onward the camera gets a content uri from the FileProvider registered
        // under "<packageName>.provider".
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
          // Здесь мы получаем URI файла фотографии через FileProvider
          try {
            photoURI = FileProvider.getUriForFile(
                activity!!,
                "${applicationContext?.packageName}.provider",
                photoFile)
          } catch (error: IllegalArgumentException) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            photoURI = Uri.fromFile(photoFile)
          }
        } else {
          photoURI = Uri.fromFile(photoFile)
        }
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
      }
    }
  }

  /**
   * Reads the bounds first, then decodes with an integer sample size taken from the smaller of the
   * two side ratios to 1080. A 4000x3000 photo gives min(3, 2) = 2, so it decodes at roughly
   * 2000x1500 before scaleBitmap finishes the resize. A photo with either side under 1080 gives 0,
   * which BitmapFactory treats like 1, so it decodes at full size.
   */
  fun loadScaledPhoto(): Bitmap? {
    // Get the dimensions of the bitmap
    val bmOptions: BitmapFactory.Options = BitmapFactory.Options().apply {
      inJustDecodeBounds = true
    }
    BitmapFactory.decodeFile(capturedPhotoPath, bmOptions)
    val photoW: Int = bmOptions.outWidth
    val photoH: Int = bmOptions.outHeight
    // Determine how much to scale down the image
    val scaleFactor: Int = Math.min(photoW / PHOTO_RESIZE_WIDTH, photoH / PHOTO_RESIZE_WIDTH)

    // Decode the image file into a downsampled Bitmap
    bmOptions.apply {
      inJustDecodeBounds = false
      inSampleSize = scaleFactor
      inPurgeable = true
    }
    return BitmapFactory.decodeFile(capturedPhotoPath, bmOptions)
  }

  fun openGalleryPicker() {
    val photoPickerIntent = Intent(
        Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI
    )
    photoPickerIntent.type = "image/*"
    startActivityForResult(
        Intent.createChooser(photoPickerIntent, "Select Picture"),
        REQUEST_PICK_IMAGE_GALLERY
    )
  }

  /**
   * Replaced on every renderPhotos call and passed as-is into FeedbackContentUi by sendClicks.
   */
  var selectedFiles = mutableListOf<File>()
    private set

  /**
   * Rebuilds all photo rows from scratch. The "add photo" text shows only while the list is empty.
   */
  override fun renderPhotos(files: List<File>, photoCount: Int) {
    container_photo.removeAllViews()
    selectedFiles = files.toMutableList()
    if (files.isEmpty()) {
      text_add_photo.isVisible = true
    } else {
      text_add_photo.isVisible = false
      files.forEach { file ->
        val photoView = LayoutInflater.from(container_photo.context)
            .inflate(R.layout.photo_file_item, container_photo, false)
        photoView.text_photo.text = file.name
        // Removing the file locally as well keeps a send made before the next render from
        // including the deleted photo.
        photoView.image_delete.setOnClickListener {
          eventRelay.accept(EVENT_REMOVE_PICTURE to file)
          selectedFiles.remove(file)
        }
        photoView.tag = file
        container_photo.addView(photoView)
      }
    }
  }

  /**
   * A null state hides the progress bar and shows the form. Closing the success or error dialog
   * emits an event that sendSuccessDismissals or sendErrorDismissals reports.
   */
  override fun renderSendState(generic: LceStateGeneric<Unit, String>?) {
    if (generic?.isContent == true) {
      val builder = SwitipsAlertDialog.Builder(activity!!)
      builder.iconRes = R.drawable.img_send_ok
      builder.titleRes = R.string.feedback_send_success_title
      builder.messageRes = R.string.feedback_send_success_message
      builder.positiveTextRes = R.string.action_ok
      builder.positiveListener = null
      builder.setOnDismissListener {
        eventRelay.accept(EVENT_SEND_SUCCESS to Unit)
      }
      builder.show()
    }
    if (generic?.isError == true) {
      val builder = SwitipsAlertDialog.Builder(activity!!)
      builder.iconRes = R.drawable.img_send_no
      builder.titleRes = R.string.feedback_send_fail_title
      builder.message = generic.error
      builder.positiveTextRes = R.string.action_ok
      builder.positiveListener = null
      builder.setOnDismissListener {
        eventRelay.accept(EVENT_SEND_ERROR to Unit)
      }
      builder.show()
    }
    feedback_content_view.isVisible = generic?.isLoading != true
    feedback_progress_bar.isVisible = generic?.isLoading == true
  }

  override fun renderBottomMenu(visible: Boolean) {
    if (visible) addPhotoBottomSheetDialog.show()
    else addPhotoBottomSheetDialog.dismiss()
  }

  lateinit var addPhotoBottomSheetDialog: BottomSheetDialog

  /**
   * The EVENT_ID_ADD_PHOTO source fires when the user cancels the permission dialog, so that
   * counts as another add-photo click.
   */
  override fun registerPhotoClicks(): Observable<Unit> {
    return image_add_photo.clicks()
        .mergeWith(text_add_photo.clicks())
        .mergeWith(eventRelay.filterEvents(EVENT_ID_ADD_PHOTO))
  }

  /**
   * Builds the photo-source bottom sheet once per view. On Android M and later, each option
   * requests its permission first, and the picker opens from onRequestPermissionsResult. Any
   * dismissal of the sheet, including the one done by these buttons, emits EVENT_ERROR_DISMISSAL
   * for dialogDismissals. The message body is prefilled from the screen key.
   */
  override fun onViewCreated(rootView: View) {
    addPhotoBottomSheetDialog = BottomSheetDialog(rootView.context).apply {
      setContentView(R.layout.add_picture_dialog)

      add_picture_dialog_from_camera?.setOnClickListener {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          requestPermissions(
              arrayOf(android.Manifest.permission.CAMERA),
              REQUEST_PERMISSION_CAMERA
          )
          this.dismiss()
        } else dispatchCameraIntent()
      }
      add_picture_dialog_from_gallery?.setOnClickListener {
        this.dismiss()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
          requestPermissions(
              arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
              REQUEST_PERMISSION_READ_EXTERNAL_STORAGE
          )
        else openGalleryPicker()
      }
      setOnDismissListener {
        eventRelay.accept(EVENT_ERROR_DISMISSAL to Unit)
      }
    }
    feedback_message_body.setText(key<FeedbackScreenKey>().body)
  }

  /**
   * A RadioGroup reports View.NO_ID when its selection is cleared, so those changes are dropped.
   */
  override fun changedSelectedSubjectIntent(): Observable<Int> {
    return feedback_message_subject.checkedChanges().filter { it != View.NO_ID }
  }

  /**
   * The subject label is copied from the radio button whose id is subjectId. If the view is gone
   * or no button has that id, the label is cleared.
   */
  override fun renderSelectedSubject(subjectId: Int) {
    feedback_message_selected_subject_name.text =
        view?.findViewById<RadioButton>(subjectId)?.text
    feedback_message_subject.check(subjectId)
  }

  override fun demoErrorDismissals(): Observable<Unit> {
    return eventRelay.filterEvents(EVENT_SEND_ERROR_OK_DISMISS)
  }

  /**
   * A null error shows nothing. Dismissing the shown error emits the event that
   * demoErrorDismissals reports.
   */
  override fun renderDemoError(error: String?) {
    error?.let {
      showShortError(it) {
        eventRelay.accept(EVENT_SEND_ERROR_OK_DISMISS to Unit)
      }
    }
  }

  override fun dialogDismissals(): Observable<Unit> {
    return eventRelay.filterEvents(EVENT_ERROR_DISMISSAL)
  }

  override fun photoFileSelections(): Observable<File> {
    return eventRelay.filterEvents(EVENT_PHOTO_FILE_SELECTED)
  }

  override fun subjectOpenCloseClicks(): Observable<Unit> {
    return feedback_message_selected_subject.clicks()
  }

  /**
   * beginDelayedTransition has to run before the height and visibility change so that those
   * changes animate. Opening uses a 600 ms fade and rotates the disclosure arrow to 0°. Closing
   * collapses the height to 0, hides the group and rotates the arrow to 180°.
   */
  override fun renderSubjectOpened(opened: Boolean) {
    if (opened) {
      val transitionsContainer = feedback_message_subject.parent as ViewGroup
      val transition = TransitionSet()
      Fade().also {
        it.duration = TimeUnit.MILLISECONDS.toMillis(600)
        transition.addTransition(it)
      }
      transition.addTransition(ChangeBounds())
      TransitionManager.beginDelayedTransition(transitionsContainer, transition)

      feedback_message_subject.let {
        it.layoutParams = it.layoutParams.apply { height = ViewGroup.LayoutParams.WRAP_CONTENT }
      }
      feedback_message_subject.visibility = View.VISIBLE
      feedback_message_selected_disclosure.animate().rotation(0f)
    } else {
      val transitionsContainer = feedback_message_subject.parent as ViewGroup
      val transition = TransitionSet()
      transition.addTransition(Fade())
      transition.addTransition(ChangeBounds())
      TransitionManager.beginDelayedTransition(transitionsContainer, transition)

      feedback_message_subject.let {
        it.layoutParams = it.layoutParams.apply { height = 0 }
      }
      feedback_message_subject.visibility = View.GONE
      feedback_message_selected_disclosure.animate().rotation(180f)
    }
  }

  /**
   * Emits only when the body switches between blank and non-blank. Typing "a" and then "ab" emits
   * true once, and deleting everything emits false.
   */
  override fun messageBodyChangedIntent(): Observable<Boolean> {
    return feedback_message_body.textChanges().map {
      it.isNotBlank()
    }.distinctUntilChanged()
  }

  override fun removePictureClicks(): Observable<File> {
    return eventRelay.filterEvents(EVENT_REMOVE_PICTURE)
  }

  /**
   * The subject sent is the label text shown for the selected subject, not its id. Each send
   * carries the current selectedFiles list.
   */
  override fun sendClicks(): Observable<FeedbackContentUi> {
    return feedback_send_button.clicks().doOnNext {
      hideKeyboard(activity!!)
    }.map {
      FeedbackContentUi(
          feedback_message_selected_subject_name.text?.toString() ?: "",
          feedback_message_body.text?.toString() ?: "",
          selectedFiles
      )
    }
  }

  override fun sendSuccessDismissals(): Observable<Unit> {
    return eventRelay.filterEvents(EVENT_SEND_SUCCESS)
  }

  override fun sendErrorDismissals(): Observable<Unit> {
    return eventRelay.filterEvents(EVENT_SEND_ERROR)
  }

  override fun exitClicks(): Observable<Unit> {
    return feedback_toolbar.navigationClicks()
  }

  /**
   * A null value means nothing to act on yet. True asks for confirmation: OK leaves through
   * onBackPressed, and Cancel emits EVENT_SEND_ERROR, which sendErrorDismissals reports. False
   * leaves at once.
   */
  override fun renderExitedWithDialog(exitedWithDialog: Boolean?) {
    exitedWithDialog ?: return
    if (exitedWithDialog == true) {
      val builder = SwitipsAlertDialog.Builder(activity!!)
      builder.titleRes = R.string.are_you_sure
      builder.message = resources!!.getString(R.string.feedback_discard_massage)
      builder.positiveTextRes = R.string.action_ok
      builder.positiveListener = {
        activity!!.onBackPressed()
      }
      builder.negativeTextRes = R.string.action_cancel
      builder.negativeListener = {
        eventRelay.accept(EVENT_SEND_ERROR to Unit)
      }
      builder.show()
    } else activity!!.onBackPressed()
  }

  /**
   * Only the first grant result is checked, because each request asks for a single permission. A
   * camera denial also shows the storage permission dialog.
   */
  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    if (requestCode == REQUEST_PERMISSION_READ_EXTERNAL_STORAGE) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) openGalleryPicker()
      else showStoragePermissionDialog()
    }
    if (requestCode == REQUEST_PERMISSION_CAMERA) {
      if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) dispatchCameraIntent()
      else showStoragePermissionDialog()
    }
  }

  /**
   * The dialog cannot be cancelled by tapping outside it. Settings opens this app's details page,
   * and Cancel emits EVENT_ID_ADD_PHOTO, which registerPhotoClicks treats as an add-photo click.
   */
  private fun showStoragePermissionDialog() {
    val builder = SwitipsAlertDialog.Builder(activity!!)
    builder.cancelable = false
    builder.titleRes = R.string.storage_permission_title
    builder.messageRes = R.string.storage_permission_message
    builder.negativeTextRes = R.string.action_cancel
    builder.negativeListener = {
      eventRelay.accept(EVENT_ID_ADD_PHOTO to Unit)
    }
    builder.positiveTextRes = R.string.settings
    builder.positiveListener = {
      val intent = Intent()
      intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      intent.data = Uri.fromParts("package", activity!!.packageName, null)
      startActivity(intent)
    }
    builder.create().dialog.show()
  }
}
