/*
 * Starts one outside activity from onCreate, either the camera writing to a file named here or a
 * content chooser. onActivityResult handles its answer: it decodes the image, passes it through
 * shape and then save, sets the result, and always finishes. cameraFile is the only state carried
 * between these steps; it is saved in the instance state so a recreated activity still knows where
 * the camera wrote. Callers pass the options as intent extras, and shape reads them on every call.
 */
package com.talriren.tyasuite.commonImage

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import com.talriren.tyasuite.R
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.FileOpenUtils
import com.talriren.tyasuite.utility.UiUtils
import java.io.File
import java.io.FileOutputStream

/**
 * Takes a picture with the camera ("image_picker_option" 0) or picks one from the gallery (1),
 * crops it to the requested aspect ratio, scales it to the maximum size, and returns it as a
 * CommonImageModel under "KEY_COMMON_IMAGE_DETAILS", with its base64 ready to upload.
 */
class ImagePickerActivity : AppCompatActivity() {

    private var cameraFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.getString("camera_file")?.let { cameraFile = File(it) }
        // A recreated activity has already launched the camera or the chooser; returning here
        // keeps it from launching a second one while the first answer is still to come.
        if (savedInstanceState != null) return
        if (intent.getIntExtra("image_picker_option", 0) == 0) {
            // An app-specific pictures folder; mkdirs creates it on first use.
            val folder = getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.apply { mkdirs() }
            cameraFile = File(folder, "IMG_" + System.currentTimeMillis() + ".jpg")
            val capture = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // The camera writes the full picture to this content uri instead of returning it in
            // the result, which is why onActivityResult decodes the file.
            capture.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, FileOpenUtils.AUTHORITY, cameraFile!!))
            // Lets the camera app write through the content uri.
            capture.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            startActivityForResult(capture, REQUEST_CAMERA)
        } else {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_GALLERY)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        cameraFile?.let { outState.putString("camera_file", it.path) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than OK, or an unknown request code, leaves bitmap null.
        val bitmap = if (resultCode != Activity.RESULT_OK) null else when (requestCode) {
            REQUEST_CAMERA -> BitmapFactory.decodeFile(cameraFile?.path)
            REQUEST_GALLERY -> data?.data?.let { decode(it) }
            else -> null
        }
        if (bitmap == null) {
            // A cancel closes silently; only an OK result that could not be decoded shows the
            // error.
            if (resultCode == Activity.RESULT_OK) UiUtils.showErrorToast(this, getString(R.string.error_image_not_support))
            setResult(Activity.RESULT_CANCELED)
        } else {
            setResult(Activity.RESULT_OK, Intent().putExtra("KEY_COMMON_IMAGE_DETAILS", save(shape(bitmap))))
        }
        finish()
    }

    private fun decode(uri: Uri): Bitmap? = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    /** Centre crop to the locked aspect ratio, then scale down to the maximum width and height. */
    private fun shape(source: Bitmap): Bitmap {
        var bitmap = source
        if (intent.getBooleanExtra("lock_aspect_ratio", false)) {
            val ratioX = intent.getIntExtra("aspect_ratio_x", 1).toFloat()
            // The key is spelled with a capital Y, and callers must use the same spelling.
            val ratioY = intent.getIntExtra("aspect_ratio_Y", 1).toFloat()
            // With a 1:1 ratio on a 4000x3000 photo, width = min(4000, 3000) = 3000 and height =
            // min(3000, 4000) = 3000, so the crop starts at (500, 0), the middle of the photo.
            val width = minOf(bitmap.width.toFloat(), bitmap.height * ratioX / ratioY).toInt()
            val height = minOf(bitmap.height.toFloat(), bitmap.width * ratioY / ratioX).toInt()
            bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
        }
        if (intent.getBooleanExtra("set_bitmap_max_width_height", false)) {
            // The scale is capped at 1, so small pictures are never enlarged, and a missing max
            // defaults to the picture's own size. A 3000x3000 crop with a max of 500 gives
            // 500/3000 = 0.1667, or 500x500; maxOf(1, ...) keeps each side at least one pixel.
            val scale = minOf(1f, intent.getIntExtra("max_width", bitmap.width).toFloat() / bitmap.width,
                intent.getIntExtra("max_height", bitmap.height).toFloat() / bitmap.height)
            bitmap = Bitmap.createScaledBitmap(bitmap, maxOf(1, (bitmap.width * scale).toInt()), maxOf(1, (bitmap.height * scale).toInt()), true)
        }
        return bitmap
    }

    private fun save(bitmap: Bitmap): CommonImageModel {
        // The JPEG copy, at quality 90, goes to the cache folder; the camera file in the pictures
        // folder is not touched here.
        val file = File(cacheDir, "IMG_" + System.currentTimeMillis() + ".jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val image = CommonImageModel()
        image.id = System.currentTimeMillis()
        image.name = file.name
        image.path = Uri.fromFile(file).toString()
        image.size = file.length()
        image.date = file.lastModified()
        image.attachment = file.name
        image.memeType = "jpg"
        // The base64 comes from the bitmap through CommonFunction.getStringImage, not from the
        // bytes of the saved file.
        image.base64 = "data:image/jpg;base64," + CommonFunction.getStringImage(bitmap)
        image.typeImage = true
        image.selected = true
        return image
    }

    companion object {
        private const val REQUEST_CAMERA = 1
        private const val REQUEST_GALLERY = 2
    }
}
