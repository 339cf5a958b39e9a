/*
 * Stateless helpers that screens call directly. Most come in pairs: a plain function and an
 * extension that forwards to it, so Java and Kotlin callers share one implementation. Every date
 * conversion goes through the private reformat step, so null, empty and unparseable input are
 * handled the same way everywhere. Request bodies are built by serialising an object with Gson and
 * reparsing the text as org.json. Nothing is kept between calls: each call builds its own
 * formatter, Gson and JSONObject.
 */
package com.talriren.tyasuite.utility

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.Editable
import android.util.Base64
import android.util.Patterns
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.gson.Gson
import com.talriren.tyasuite.R
import java.io.ByteArrayOutputStream
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import org.json.JSONException
import org.json.JSONObject

/**
 * Helpers shared by every screen: views, dates (the server writes yyyy-MM-dd, screens show
 * dd-MM-yyyy), JSON requests, images and intents.
 */
object CommonFunction {

    /**
     * These are SimpleDateFormat patterns. All parsing and formatting here uses Locale.ENGLISH, so
     * digits and AM/PM markers do not follow the device language.
     */
    private const val UI_DATE = "dd-MM-yyyy"
    private const val SERVER_DATE = "yyyy-MM-dd"
    private const val SERVER_DATE_TIME = "yyyy-MM-dd HH:mm:ss"

    /**
     * A null field or null text yields an empty string, never null.
     */
    fun getTextFromEditText(editText: EditText?): String = editText?.text?.toString() ?: ""

    @JvmName("getTextFromEditTextOf") fun EditText.getTextFromEditText(): String = getTextFromEditText(this)

    /** Disables the view for a second, so a second tap does not start the same action twice. */
    fun preventDoubleClick(view: View?) {
        // A null view is ignored.
        view ?: return
        view.isEnabled = false
        // The re-enable is posted to the view's own queue, so it runs on the UI thread about 1000
        // ms later; taps in between reach a disabled view.
        view.postDelayed({ view.isEnabled = true }, 1000)
    }

    @JvmName("preventDoubleClickOf") fun View.preventDoubleClick() = preventDoubleClick(this)

    fun hideKeyboard(context: Context, view: View?) {
        // The view only supplies the window token; a null view passes a null token.
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    fun showOrGone(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.GONE
    }

    @JvmName("showOrGoneOf") fun View.showOrGone(show: Boolean) = showOrGone(this, show)

    fun showOrInvisible(view: View, show: Boolean) {
        view.visibility = if (show) View.VISIBLE else View.INVISIBLE
    }

    @JvmName("showOrInvisibleOf") fun View.showOrInvisible(show: Boolean) = showOrInvisible(this, show)

    /** Only switches between GONE and VISIBLE; an INVISIBLE view is left as it is. */
    fun renderView(view: View, isVisible: Boolean) {
        if (isVisible) {
            if (view.visibility == View.GONE) view.visibility = View.VISIBLE
        } else {
            if (view.visibility == View.VISIBLE) view.visibility = View.GONE
        }
    }

    fun toggleVisibility(view: View) {
        // INVISIBLE counts as not visible, so it turns VISIBLE.
        view.visibility = if (view.visibility == View.VISIBLE) View.GONE else View.VISIBLE
    }

    fun setAllViewToEmpty(views: ArrayList<View>) {
        // Only EditText fields are cleared; other views in the list are left unchanged.
        views.forEach { if (it is EditText) it.setText("") }
    }

    fun toEditable(text: String): Editable = Editable.Factory.getInstance().newEditable(text)

    @JvmName("toEditableOf") fun String.toEditable(): Editable = toEditable(this)

    fun checkEmptyString(value: String?): Boolean = value.isNullOrEmpty()

    fun checkEmptyArrayList(list: List<*>?): Boolean = list.isNullOrEmpty()

    /**
     * Uses the platform's EMAIL_ADDRESS pattern. The whole string must match, so surrounding
     * spaces make it invalid.
     */
    fun isValidEmailId(email: String): Boolean = Patterns.EMAIL_ADDRESS.matcher(email).matches()

    @JvmName("isValidEmailIdOf") fun String.isValidEmailId(): Boolean = isValidEmailId(this)

    /**
     * Screen size classes are ordered, so both LARGE and XLARGE layouts count as a tablet.
     */
    fun checkIsTablet(activity: Activity): Boolean =
        (activity.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >=
                Configuration.SCREENLAYOUT_SIZE_LARGE

    /** The device_info object that nearly every request carries. */
    fun getDeviceInfoJSON(activity: Activity): JSONObject {
        val parameters = JSONObject()
        parameters.put("device_type", "Mobile")
        // The mobile and tablet flags are always opposite strings, "1" and "0".
        if (checkIsTablet(activity)) {
            parameters.put("is_mobile", "0")
            parameters.put("is_tablet", "1")
        } else {
            parameters.put("is_mobile", "1")
            parameters.put("is_tablet", "0")
        }
        parameters.put("is_desktop", "0")
        parameters.put("browser", "")
        parameters.put("os", "Android")
        parameters.put("os_version", Build.VERSION.RELEASE)
        // Example shape: "Maker (Model) (id)", with the device's ANDROID_ID in the last brackets.
        parameters.put("user_agent", Build.MANUFACTURER + " (" + Build.MODEL + ") (" + Settings.Secure.getString(activity
                .contentResolver, Settings.Secure.ANDROID_ID) + ")")
        parameters.put("ip_address", "")
        return parameters
    }

    /** The started screen becomes the only one on the back stack. */
    fun clearStack(intent: Intent) {
        // Assigning replaces any flags already on the intent rather than adding to them.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }

    /**
     * True when at least one installed activity can take the intent as a default-category start.
     */
    fun isCallableIntent(intent: Intent, context: Context): Boolean =
        context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isNotEmpty()

    fun isNetworkConnected(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, where activeNetworkInfo is null, counts as not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun startIntentToSettings(activity: Activity) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // The package URI points the settings screen at this app's own details page.
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
    }

    /**
     * Cancel only dismisses; the caller's listener runs only on OK.
     */
    fun showPermissionDialog(context: Context, message: String, onPositive: DialogInterface.OnClickListener) {
        AlertDialog.Builder(context).setMessage(message)
            .setPositiveButton(android.R.string.ok, onPositive)
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    fun showGPSNotEnabledDialog(context: Context) {
        // OK opens the system location settings; nothing is checked when the user comes back.
        AlertDialog.Builder(context).setMessage(R.string.info_enable_gps)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                context.startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * Null or empty input gives an empty string, and text that does not parse is returned
     * unchanged. DateFormat.parse reads only as much text as the pattern needs, so a trailing time
     * is ignored. Parsing is lenient by default, so an out-of-range day, such as 31 in month 02,
     * rolls into the next month.
     */
    private fun reformat(date: String?, from: String, to: String): String {
        if (date.isNullOrEmpty()) return ""
        return try {
            SimpleDateFormat(to, Locale.ENGLISH).format(SimpleDateFormat(from, Locale.ENGLISH).parse(date)!!)
        } catch (e: ParseException) {
            date
        }
    }

    /** yyyy-MM-dd (a time after it is ignored) to dd-MM-yyyy. */
    fun convertDateFormatForUI(staDate: String?): String = reformat(staDate, SERVER_DATE, UI_DATE)

    /** yyyy-MM-dd HH:mm:ss to dd-MM-yyyy hh:mm a. */
    fun convertDateAndTimeFormatForUI(date: String?): String =
        reformat(date, SERVER_DATE_TIME, "$UI_DATE hh:mm a")

    /** dd-MM-yyyy to yyyy-MM-dd. */
    fun convertDateFormatForServer(date: String): String = reformat(date, UI_DATE, SERVER_DATE)

    /** The picker's month is zero-based; the result is dd-MM-yyyy. */
    fun getFormatedDate(day: Int, month: Int, year: Int): String =
        String.format(Locale.ENGLISH, "%02d-%02d-%04d", day, month + 1, year)

    /**
     * Today in the device's default time zone, as dd-MM-yyyy.
     */
    fun getCurrentDate(): String = SimpleDateFormat(UI_DATE, Locale.ENGLISH).format(Date())

    /** Milliseconds of a dd-MM-yyyy date, 0 when it does not parse. */
    fun milliseconds(date: String): Long = try {
        // The result is midnight of that day in the device's default time zone.
        SimpleDateFormat(UI_DATE, Locale.ENGLISH).parse(date)?.time ?: 0L
    } catch (e: ParseException) {
        0L
    }

    /** True when the dd-MM-yyyy end date falls before the start date. */
    fun checkIsEndInputDateIsBeforeInputDate(start: String, end: String): Boolean =
        milliseconds(end) < milliseconds(start)

    /**
     * Maps the server's priority codes. Any other text, including an empty one, shows the
     * no-priority label.
     */
    fun setPriorityForUI(context: Context, priorityStatus: String): String = when (priorityStatus) {
        "2" -> context.getString(R.string.priority_high)
        "1" -> context.getString(R.string.priority_medium)
        "0" -> context.getString(R.string.priority_low)
        else -> context.getString(R.string.priority_none)
    }

    /**
     * Serialises with Gson and reparses the text as org.json. A request that Gson writes as
     * something other than an object, such as a plain string, gives null.
     */
    fun getJSONObjectForRequest(request: Any): JSONObject? = getJSONRequestFromString(Gson().toJson(request))

    fun getJSONStringRequest(request: Any): String = Gson().toJson(request)

    fun getJSONRequestFromString(json: String?): JSONObject? = try {
        // A null input is parsed as an empty string, which fails, so it also returns null.
        JSONObject(json ?: "")
    } catch (e: JSONException) {
        null
    }

    fun checkIsImageFile(path: String?): Boolean {
        // Takes the text after the last dot and lowercases it: "a.PNG" gives "png" and matches. A
        // path with no dot gives "" and fails. A dot only in a folder name yields text containing
        // a slash, which also fails.
        val extension = (path ?: "").substringAfterLast('.', "").lowercase(Locale.ENGLISH)
        return extension in listOf("jpg", "jpeg", "png", "gif", "bmp", "webp")
    }

    /** The file name without its folders. */
    fun getStringFileOrImageName(name: String?): String? = name?.substringAfterLast('/')

    fun getResizedBitmap(bitmap: Bitmap, maxSize: Int): Bitmap {
        // The ratio is width over height, and the longer side becomes maxSize. Example: 4000x3000
        // with maxSize 1000 gives ratio 1.33, so the result is 1000x750. A square or portrait
        // image fixes the height instead: 3000x4000 gives 750x1000.
        val ratio = bitmap.width.toFloat() / bitmap.height.toFloat()
        // An image already within maxSize on both sides is returned as the same object.
        if (bitmap.width <= maxSize && bitmap.height <= maxSize) return bitmap
        return if (ratio > 1) Bitmap.createScaledBitmap(bitmap, maxSize, (maxSize / ratio).toInt(), true)
        else Bitmap.createScaledBitmap(bitmap, (maxSize * ratio).toInt(), maxSize, true)
    }

    /** Base64 of the bitmap as a JPEG. */
    fun getStringImage(bitmap: Bitmap): String {
        val stream = ByteArrayOutputStream()
        // Encodes as JPEG at quality 90; the JPEG format keeps no alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream)
        // NO_WRAP keeps the Base64 text on one line, with no line breaks inside a JSON value.
        return Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP)
    }

    /**
     * Reads the whole file into memory before encoding.
     */
    fun encodeFileToBase64Binary(file: File): String = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)

    fun setURLImageToUI(context: Context, urlImage: String, imageView: AppCompatImageView) {
        // The same default image shows while loading and when the load fails.
        Glide.with(context).load(urlImage)
            .apply(RequestOptions().placeholder(R.drawable.ic_default_image).error(R.drawable.ic_default_image))
            .into(imageView)
    }

    fun setDrawableImageToUI(context: Context, drawable: Drawable?, imageView: AppCompatImageView) {
        Glide.with(context).load(drawable).into(imageView)
    }
}
