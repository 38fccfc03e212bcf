/*
 * Runs a camera preview in a SurfaceView, decodes barcodes with the Google Mobile Vision detector,
 * and returns the first decoded value to the caller as an activity result. onCreate configures the
 * hint views and the toolbar menu from intent extras. Each onResume builds a new detector and
 * CameraSource, because onPause releases the previous one. The camera starts in surfaceCreated
 * only once camera permission is held; otherwise the permission is requested, and the answer
 * either recreates the activity or reports an error. Result codes are RESULT_OK with scan extras,
 * 2 for change country or a permission error, and 3 for manual entry.
 */
package ru.ralvodex.switips.ui.qrcodescan

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.MenuItem
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.bluelinelabs.conductor.Controller
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.barcode.Barcode
import com.google.android.gms.vision.barcode.BarcodeDetector
import ru.ralvodex.switips.domain.preferences.AppPreferencesModel
import ru.ralvodex.switips.domain.preferences.AppPreferencesModelImpl
import ru.ralvodex.switips.ui.core.dialog.SwitipsAlertDialog
import ru.ralvodex.switips.ui.qrcodescan.entities.CodeScanResult
import ru.ralvodex.switips.ui.qrcodescan.entities.QrScanningType
import timber.log.Timber
import toothpick.Toothpick

/**
 * The activity is its own surface callback and barcode processor, so preview lifecycle events and
 * detection results both arrive here.
 */
class QrCodeScanActivity : AppCompatActivity(), SurfaceHolder.Callback, Detector.Processor<Barcode> {

  private lateinit var scanningType: QrScanningType

  /**
   * Built anew in every onResume and released in onPause; null before the first resume.
   */
  private var cameraSource: CameraSource? = null
  //Mainly needed to turn on and turn off flashlight from toolbar menu
  private var camera: Camera? = null

  /**
   * Built on first use and not cancelable, so the user must either finish the activity or open
   * this app's system settings page to grant the camera permission.
   */
  private val permissionErrorDialog by lazy {
    SwitipsAlertDialog.Builder(this).apply {
      cancelable = false
      titleRes = R.string.qr_code_scanner_error_title
      messageRes = R.string.qr_code_scanner_camera_permission_error
      setNegativeButton(R.string.action_cancel) { finish() }
        setPositiveButton(R.string.settings) {
            startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", packageName, null)))
        }
    }.create()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.qrcode_scan_activity)

    val appScope = Toothpick.openScopes("ROOT_APP_SCOPE")
    val appPreferences = appScope.getInstance(AppPreferencesModel::class.java)

    // A missing extra falls back to QrScanningType.SCANNING.
    scanningType = (intent.getSerializableExtra(Args.SCANNING_TYPE) as QrScanningType?) ?: QrScanningType.SCANNING

    // Partner scanning hides the manual entry option and shows the description; every other type
    // resets the manual flag in preferences instead.
    if (scanningType == QrScanningType.PARTNER_SCANNING) {
      findViewById<TextView>(R.id.qrcode_scan_manual_hint)!!.visibility = View.GONE
      findViewById<Button>(R.id.qrcode_enter_manual)!!.visibility = View.GONE
      findViewById<TextView>(R.id.qrcode_scan_description)!!.visibility = View.VISIBLE
    } else {
      (appPreferences as AppPreferencesModelImpl).setManual(false)
    }

    // Uses the caller's string resource, or the default info message when the extra is absent.
    findViewById<TextView>(R.id.qrcode_scan_description)!!.text = getString(intent.getIntExtra(Args.INFO_MESSAGE_STRING_RES, R.string.qr_code_scanner_info_message))

    findViewById<Toolbar>(R.id.qrcode_scan_toolbar)!!.setNavigationOnClickListener { finish() }
    findViewById<Button>(R.id.qrcode_enter_manual)!!.setOnClickListener { finishWithManualEntry(this@QrCodeScanActivity) }

    val toolbar = findViewById<Toolbar>(R.id.qrcode_scan_toolbar)!!
    toolbar.inflateMenu(R.menu.qrcode_scan_menu)

    val changeCountryMenuItem = toolbar.menu.findItem(R.id.qrcode_scan_change_country)
    val flashOffMenuItem = toolbar.menu.findItem(R.id.qrcode_scan_flash_off)
    val flashOnMenuItem = toolbar.menu.findItem(R.id.qrcode_scan_flash_on)


    // The two flash items swap visibility so only the matching action is offered; returning true
    // marks every click as handled.
    toolbar.setOnMenuItemClickListener { item: MenuItem ->
      if (item.itemId == R.id.qrcode_scan_flash_on) {
        turnFlashOn(this@QrCodeScanActivity)
        item.isVisible = false
        flashOffMenuItem.isVisible = true
      } else if (item.itemId == R.id.qrcode_scan_flash_off) {
        turnFlashOff(this@QrCodeScanActivity)
        item.isVisible = false
        flashOnMenuItem.isVisible = true
      } else if (item.itemId == R.id.qrcode_scan_change_country) {
        // Code 2 is shared with the permission error result, so callers cannot tell the two apart
        // by code alone.
        setResult(2)
        finish()
      }
      true
    }

    // Hidden unconditionally.
    changeCountryMenuItem.isVisible = false
    // The flash-on item is shown only when the device reports a camera flash.
    flashOnMenuItem.isVisible = packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH)
  }
  override fun onPause() {
    super.onPause()
    // Release frees the camera; onResume then builds a new source, so a released source is never
    // restarted.
    cameraSource?.release()
  }

  override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)

    // 1001 matches requestCameraPermission; the current permission state is checked instead of
    // grantResults.
    if (requestCode == 1001 &&
      ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      // dismiss the permission error dialog (if it is showing)
      // and recreate the activity to start scanning again
      if (permissionErrorDialog.dialog.isShowing) {
        permissionErrorDialog.dialog.dismiss()
      }
      // Recreating runs onCreate and onResume again, which builds a new source and starts
      // scanning.
      recreate()
    } else {
      // Sets the error result without finishing; the dialog's buttons decide whether the activity
      // closes.
      finishWithPermissionError()
      permissionErrorDialog.dialog.show()
    }
  }

  override fun onResume() {
    super.onResume()

    // ALL_FORMATS accepts any barcode type, not only QR codes.
    val detector = BarcodeDetector.Builder(this).setBarcodeFormats(Barcode.ALL_FORMATS).build()
    cameraSource = CameraSource.Builder(this, detector)
      .setRequestedPreviewSize(1920, 1080)
      .setAutoFocusEnabled(true)
      .build()

    // If no camera is found at this point, getCamera repeats the lookup on the first flash toggle.
    camera = findCameraByReflection(cameraSource!!)

    val holder = findViewById<SurfaceView>(R.id.qrcode_scan_surface)!!.holder
    holder.addCallback(this)
    detector.setProcessor(this)
    // When resuming, the surface may already exist, so no surfaceCreated callback would arrive;
    // the camera is started here directly, but only when permission is held, so a resume does not
    // request it again.
    if (holder.surface?.isValid == true &&
      ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
      surfaceCreated(holder)
    }
  }

  override fun receiveDetections(detections: Detector.Detections<Barcode>) {
    val barcodes = detections.detectedItems
    // Frames with nothing decoded are ignored and scanning continues.
    if (barcodes.size() == 0) {
      debugLog { "received no detections" }
      return
    }
    // Only the first detected barcode is used; a null display value becomes an empty string.
    val markerCode = barcodes.valueAt(0).displayValue ?: ""
    debugLog { "received ${barcodes.size()} detections, first is $markerCode" }
    val data = Intent().apply {
      putExtra("ru.ralvodex.switips.ui.qrcodescan.scan_code", CodeScanResult(markerCode, null))
      // True only for PARTNER_SCANNING, so the caller can tell partner scans apart.
      putExtra("ru.ralvodex.switips.ui.qrcodescan.scan_partner_type", scanningType == QrScanningType.PARTNER_SCANNING)
    }
    setResult(Activity.RESULT_OK, data)
    finish()
  }

  override fun release() { /* no-op */ }

  /**
   * Any exception from starting the camera is logged and shown in a dialog, and the activity stays
   * open.
   */
  override fun surfaceCreated(holder: SurfaceHolder) {
    try {
      if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
        // permissions granted, we can start scanning
        cameraSource?.start(findViewById<SurfaceView>(R.id.qrcode_scan_surface)!!.holder)
      } else {
        // The answer arrives in onRequestPermissionsResult.
        requestCameraPermission()
      }
    } catch (e: Exception) {
      Timber.e(e, "failed to initialize camera")
      AlertDialog.Builder(this)
        .setTitle(R.string.qr_code_scanner_error_title)
        .setMessage(R.string.qr_code_scanner_error_message)
        .setPositiveButton(R.string.action_ok, null)
        .show()
    }
  }

  override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {}

  override fun surfaceDestroyed(holder: SurfaceHolder) {
    // Only stops the preview; releasing is left to onPause.
    cameraSource?.stop()
  }

  /**
   * The request code 1001 must match the check in onRequestPermissionsResult.
   */
  private fun requestCameraPermission() {
    ActivityCompat.requestPermissions(
      this,
      arrayOf(Manifest.permission.CAMERA),
      1001)
  }

  private fun finishWithPermissionError() {
    val data = Intent().apply {
      // Carries no code value, only the PermissionDenied error.
      putExtra("ru.ralvodex.switips.ui.qrcodescan.scan_code", CodeScanResult(null, CodeScanResult.Error.PermissionDenied))
    }
    setResult(2, data)
  }

  private fun getCamera(): Camera? {
    // Caches the camera once found, so reflection runs only while it is still null.
    if (camera == null && cameraSource != null) {
      camera = findCameraByReflection(cameraSource!!)
    }
    return camera
  }

  /**
   * Scans CameraSource's declared fields for one of type Camera and returns the first non-null
   * value, or null if there is none; fields that throw IllegalAccessException are skipped.
   */
  private fun findCameraByReflection(cameraSource: CameraSource): Camera? {
    var camera: Camera? = null
    val fields = CameraSource::class.java.declaredFields
    for (field in fields) {
      if (field.type == Camera::class.java) {
        field.isAccessible = true
        try {
          camera = field.get(cameraSource) as Camera?
          if (camera != null) {
            break
          }
        } catch (ex: IllegalAccessException) {
          // field is not readable, try the next one
        }
      }
    }
    return camera
  }

  /**
   * Intent extra keys read by onCreate and written by startScan.
   */
  object Args {
    const val SCANNING_TYPE = "scanner_type"
    const val SHOW_CHANGE_COUNTRY = "showChangeCountry"
    const val INFO_MESSAGE_STRING_RES = "descriptionStringRes"
  }

  companion object {

    fun startPartnerScan(controller: Controller, requestCode: Int, scanningType: QrScanningType) {
      // Partner scans never show change country and use the partner description text.
      startScan(controller, requestCode, false, R.string.qr_core_register_scan_partner_qr_description, scanningType)
    }

    fun createNeedToScanDialog(controller: Controller,
                               context: Context,
                               requestCode: Int,
                               blockDismiss: () -> Unit): AlertDialog {
      return AlertDialog.Builder(context)
        .setTitle(R.string.qr_core_register_need_to_scan_qr_title)
        .setMessage(R.string.qr_core_register_need_to_scan_qr_message)
        .setOnDismissListener { blockDismiss() }
        .setPositiveButton(R.string.action_ok) { dialog, _ ->
          dialog.dismiss()
          // Always launches with PARTNER_SCANNING, whatever the surrounding flow uses.
          startPartnerScan(controller, requestCode, QrScanningType.PARTNER_SCANNING)
        }
        .create()
    }

    fun startScan(controller: Controller,
                  requestCode: Int,
                  showChangeCountry: Boolean,
                  infoMessageStringRes: Int,
                  scanningType: QrScanningType) {
      // The controller must be attached to an activity, otherwise this throws.
      val activity = controller.activity!!
      val intent = Intent(activity, QrCodeScanActivity::class.java)
        .putExtra(Args.SCANNING_TYPE, scanningType)
        .putExtra(Args.SHOW_CHANGE_COUNTRY, showChangeCountry)
        .putExtra(Args.INFO_MESSAGE_STRING_RES, infoMessageStringRes)

      // The result goes to the host activity's onActivityResult with requestCode, not straight to
      // the controller.
      activity.startActivityForResult(intent, requestCode)
    }

    private fun turnFlashOff(activity: QrCodeScanActivity) {
      // Reads the parameters, changes the flash mode and writes them back; nothing happens when no
      // camera was found.
      val params = activity.getCamera()?.parameters
      params?.flashMode = Camera.Parameters.FLASH_MODE_OFF
      activity.getCamera()?.parameters = params
    }

    private fun turnFlashOn(activity: QrCodeScanActivity) {
      val params = activity.getCamera()?.parameters
      // TORCH keeps the light on continuously rather than firing only on capture.
      params?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
      activity.getCamera()?.parameters = params
    }

    fun finishWithManualEntry(activity: QrCodeScanActivity) {
      // Code 3 carries no data; the caller is expected to switch to manual code entry.
      activity.setResult(3)
      activity.finish()
    }
  }
}
