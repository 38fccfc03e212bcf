/*
 * Takes a photo with the system camera app and turns it into a smaller JPEG.
 * dispatchTakePhotoIntent creates a temporary file, records it in tempPhotoPath and asks the
 * camera to write there. processPhoto reads that same path, so it must run after the camera has
 * written the file. It decodes the photo with subsampling, scales it with scaleBitmap, compresses
 * it, writes it to a new cache file from createCacheImageFile and pushes that file to photoRelay.
 * Every step dereferences controller.activity with !!, so the controller must be attached to an
 * activity.
 */
package ru.ralvodex.switips.ui.balance.purchase.register.manual

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StrictMode
import android.provider.MediaStore

import androidx.core.content.FileProvider

import com.bluelinelabs.conductor.Controller
import com.jakewharton.rxrelay2.PublishRelay

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class PhotoHelper(val controller: Controller, val requestTakePhotoCode: Int, quality: Int) {

    /**
     * Path of the last cache file made by createCacheImageFile; processPhoto writes the processed
     * photo there.
     */
    var photoPath = ""
    /**
     * Absolute path of the camera's target file, set by createTempImageFile and read by
     * decodeSampledBitmap and processPhoto.
     */
    var tempPhotoPath = ""
    /**
     * Set asynchronously by the media scanner callback in createCacheImageFile, so it can still be
     * null right after that call returns.
     */
    var scannedUri: Uri? = null

    /**
     * Emits each processed photo file; nothing is emitted when processPhoto hits an IOException.
     */
    val photoRelay: PublishRelay<File> = PublishRelay.create()

    @SuppressLint("SimpleDateFormat")
    @Throws(IOException::class)
    fun createCacheImageFile(imageExtension: String): File {
        // The extension argument comes before the fixed .jpg suffix, so processPhoto's empty
        // argument gives a name ending in .jpg; hh is a 12-hour clock with no AM/PM marker.
        val photoFileName = "image_purchase_" + SimpleDateFormat("yyyyMMdd_hhmmss").format(Date()) + imageExtension

        val directory = controller.activity!!.cacheDir
        if (!directory.exists()) {
            directory.mkdirs()
        }

        photoPath = directory.path + File.separator + photoFileName + ".jpg"
        val image = File(photoPath)
        // If the file already exists, createNewFile returns false and leaves it in place; the
        // caller's FileOutputStream then overwrites it.
        image.createNewFile()
        MediaScannerConnection.scanFile(controller.activity!!, arrayOf(image.absolutePath), null, object : MediaScannerConnection.OnScanCompletedListener {
            override fun onScanCompleted(path: String?, uri: Uri?) {
                scannedUri = uri
            }
        })

        return image
    }

    fun dispatchTakePhotoIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // resolveActivity returns null when no app handles image capture, and the method then does
        // nothing.
        if (takePictureIntent.resolveActivity(controller.activity!!.packageManager) != null) {
            var photoFile: File? = null
            try {
                // Also sets tempPhotoPath, which processPhoto later reads.
                photoFile = createTempImageFile()
            } catch (ex: IOException) {
                // without a file no photo is taken
            }

            photoFile?.let {
                val photoURI =
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        try {
                            val activity = controller.activity!!
                            val contextPackageName = controller.applicationContext?.packageName
                            FileProvider.getUriForFile(activity, "$contextPackageName.provider", it)
                        } catch (exp: IllegalArgumentException) {
                            // fall back to a file uri, which needs a relaxed VM policy
                            val builder = StrictMode.VmPolicy.Builder()
                            // A policy built with no detections replaces the current one, so
                            // handing out a file URI is no longer flagged.
                            StrictMode.setVmPolicy(builder.build())
                            Uri.fromFile(it)
                        }

                    } else {
                        Uri.fromFile(it)
                    }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The result reaches the controller under requestTakePhotoCode; the image is in
                // the temp file given as EXTRA_OUTPUT.
                controller.startActivityForResult(takePictureIntent, requestTakePhotoCode)
            }
        }
    }

    /**
     * Shrinks only when both sides exceed boundSide, using the larger ratio so the shorter side
     * lands on boundSide: 2000x1500 with 1080 gives 0.54 and 0.72, scale 0.72, result 1440x1080.
     * Otherwise scale stays 1; null in gives null out.
     */
    fun scaleBitmap(bitmap: Bitmap?, boundSide: Int): Bitmap? {
        var bitmap = bitmap
        if (bitmap == null) {
            return null
        }
        bitmap = bitmap!!

        /*
         * figure out how much to scale down by
         */
        val w = bitmap.width.toFloat()
        val h = bitmap.height.toFloat()

        val originalSize = " original width=" + w + " height=" + h
        val scale: Float
        if (w > boundSide && h > boundSide) {
            val scaleWidth = boundSide / w
            val scaleHeight = boundSide / h

            if (scaleWidth > scaleHeight) {
                scale = scaleWidth
            } else {
                scale = scaleHeight
            }
        } else {
            scale = 1f
        }
        val resizedSize = " resized width=" + (w * scale) + " height=" + (h * scale)
        val matrix = Matrix()
        matrix.postScale(scale, scale)

        val scaledBitmap = Bitmap.createBitmap(bitmap, 0, 0, w.toInt(), h.toInt(), matrix, false)

        return scaledBitmap
    }

    /**
     * Decodes tempPhotoPath in two passes: bounds only, then with inSampleSize = min(width / 1080,
     * height / 1080) in integer division. A 4000x3000 photo gives 3 and 2, so 2 and a 2000x1500
     * bitmap; a ratio of 0 decodes at full size. Returns null when decoding fails.
     */
    fun decodeSampledBitmap(): Bitmap? {

        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true

        BitmapFactory.decodeFile(tempPhotoPath, options)

        // Calculate inSampleSize
        var inSampleSize = 1

        val width = options.outWidth
        val height = options.outHeight

        val widthRatio = width / SMALL_SIDE
        val heightRatio = height / SMALL_SIDE
        val sampleSize = Math.min(widthRatio, heightRatio)
        inSampleSize = sampleSize

        // Decode bitmap with inSampleSize set
        options.inJustDecodeBounds = false
        options.inSampleSize = inSampleSize
        options.inPurgeable = true

        val bmp = BitmapFactory.decodeFile(tempPhotoPath, options)
        return if (bmp != null) bmp else null
    }

    @Throws(IOException::class)
    fun createTempImageFile(): File {

        // HH is a 24-hour clock here; createTempFile also adds random characters, so each call
        // gets a new file.
        val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        val imageFileName = "image_feedback_$timeStamp"
        // getExternalFilesDir returns null when shared storage is unavailable, so internal files
        // storage is used instead.
        val storageDir = controller.activity!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                ?: controller.activity!!.filesDir

        val imageFile = File.createTempFile(imageFileName, ".jpg", storageDir)
        tempPhotoPath = imageFile.absolutePath
        return imageFile
    }

    /**
     * The broadcast indexes the full-size original photo, while the file sent to photoRelay is the
     * downsampled, scaled copy.
     */
    fun processPhoto() {
        //обновляем галерею в системе
        val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
        val contentUri = Uri.fromFile(File(tempPhotoPath))
        mediaScanIntent.data = contentUri
        controller.activity!!.sendBroadcast(mediaScanIntent)

        try {
            val bytes = ByteArrayOutputStream()
            val myBitmap = scaleBitmap(decodeSampledBitmap(), SMALL_SIDE)

            // Quality 50 on the 0 to 100 JPEG scale.
            myBitmap?.compress(Bitmap.CompressFormat.JPEG, 50, bytes)
            val byteArray = bytes.toByteArray()
            // Recycled once its bytes are copied out, freeing pixel memory before the write.
            myBitmap?.recycle()
            val fileName = createCacheImageFile("")
            val fo = FileOutputStream(fileName)
            fo.write(byteArray)

            fo.flush()
            fo.close()

            // Emitted only after the stream is closed, so subscribers get the complete file.
            photoRelay.accept(fileName)
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Target length in pixels, used for the decode sample ratio and as scaleBitmap's bound.
         */
        const val SMALL_SIDE = 1080
    }
}
