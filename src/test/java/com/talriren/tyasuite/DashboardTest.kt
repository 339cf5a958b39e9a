/*
 * Checks the dashboard's profile picture flow end to end, plus its notification bell, against the
 * stub server's records. Choosing from the picture sheet makes the dashboard start
 * ImagePickerActivity, which in turn starts the platform camera or gallery. Robolectric launches
 * neither for real, so pick plays both hops of the result back by hand. The uploaded URL is then
 * compared with the employee record and fetched back. The bell tests count an employee's unread
 * notifications for one company straight from the records.
 */
package com.talriren.tyasuite

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.commonImage.ImagePickerActivity
import com.talriren.tyasuite.dashboard.DashboardActivity
import com.talriren.tyasuite.fragment.ProfilePictureBottomSheet
import com.talriren.tyasuite.notification.AllNotificationActivity
import java.io.File
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** The dashboard's profile picture and notifications. */
class DashboardTest : AppTest() {

    /**
     * Reads an employee's stored profile_image from the server's records, so tests check what was
     * persisted rather than what the screen shows; first throws if no employee has the id.
     */
    private fun profileImageOf(id: String) =
        records("employees").first { it["id"].asString == id }["profile_image"].asString

    /** Taps an option of the picture sheet: rpvGallery, rpvCamera or rpvFile (remove). */
    private fun chooseFromSheet(dashboard: DashboardActivity, option: Int) {
        dashboard.view<View>(R.id.imgProfilePicture).performClick()
        // idle lets the fragment transaction that shows the sheet run; last() takes the newest
        // sheet if earlier ones are still attached.
        idle()
        val sheet = dashboard.supportFragmentManager.fragments.filterIsInstance<ProfilePictureBottomSheet>().last()
        sheet.dialog!!.findViewById<RippleView>(option).tap()
    }

    /** Runs the picker the dashboard started, answering the platform's camera or gallery with [answer]. */
    private fun pick(dashboard: DashboardActivity, answer: (Intent) -> Intent?) {
        // Consumes the dashboard's start for result; its intent is reused below both to launch the
        // picker and to return the picker's result.
        val forPicker = shadowOf(dashboard).nextStartedActivityForResult
        assertEquals(ImagePickerActivity::class.java.name, forPicker.intent.component!!.className)
        val picker = start(ImagePickerActivity::class.java, forPicker.intent).get()
        // The picker's own start for result is the platform camera or gallery request that answer
        // receives.
        val platform = shadowOf(picker).nextStartedActivityForResult
        // A null reply still arrives as RESULT_OK, as with a camera that wrote its image to
        // EXTRA_OUTPUT instead of returning data.
        shadowOf(picker).receiveResult(platform.intent, Activity.RESULT_OK, answer(platform.intent))
        // The picker finishes once it has handled the platform's answer; its result code and data
        // are then forwarded unchanged to the dashboard.
        assertTrue(picker.isFinishing)
        shadowOf(dashboard).receiveResult(forPicker.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    private fun picture(file: File): File {
        // Parent directories are created first, because the cache or download subfolder may not
        // exist yet.
        file.parentFile!!.mkdirs()
        // An 80 by 60 solid blue bitmap saved as PNG gives the picker a real, decodable image.
        val bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.BLUE)
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return file
    }

    @Test
    fun galleryPictureBecomesTheProfilePictureAndStaysForTheNextStart() {
        val dashboard = dashboard("asha@erp.example", "asha123")
        chooseFromSheet(dashboard, R.id.rpvGallery)
        // A gallery reply is only a file Uri in the intent data.
        pick(dashboard) { Intent().setData(Uri.fromFile(picture(File(app.cacheDir, "gallery.png")))) }
        assertTrue(idleUntil { storage.getUserImage().isNotEmpty() })
        val url = storage.getUserImage()
        assertEquals(url, profileImageOf("101"))
        val served = URL(url).readBytes()
        // A PNG starts with 0x89, so a first byte of 0xFF shows the served file is the re-encoded
        // JPEG, not the original picture.
        assertTrue(served.size > 100 && served[0] == 0xFF.toByte()) // the JPEG the picker made

        // Clearing the local image and starting the dashboard again shows that the URL is reloaded
        // from the server on start.
        storage.saveUserImage("")
        start(DashboardActivity::class.java)
        assertTrue(idleUntil { storage.getUserImage() == url })
    }

    @Test
    fun cameraPictureIsUploadedAndRemoveClearsIt() {
        // Camera permission is granted beforehand so the sheet's camera option starts the capture
        // straight away.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val dashboard = dashboard("meera@erp.example", "meera123")
        chooseFromSheet(dashboard, R.id.rpvCamera)
        pick(dashboard) { capture ->
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.action)
            val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
            // Answers as a real camera does, by writing the file where EXTRA_OUTPUT points: the
            // Uri's leading /download/ segment is dropped and the rest is placed under the
            // external files directory.
            picture(File(app.getExternalFilesDir(null), output.path!!.removePrefix("/download/")))
            null
        }
        // 103 is the logged-in employee; the wait lasts until the upload reaches the record.
        assertTrue(idleUntil { profileImageOf("103").isNotEmpty() })

        // rpvFile is the remove option; it must clear both the server record and the locally
        // stored image.
        chooseFromSheet(dashboard, R.id.rpvFile)
        assertTrue(idleUntil { profileImageOf("103").isEmpty() && storage.getUserImage().isEmpty() })
    }

    @Test
    fun bellCountsUnreadNotificationsAndOpensTheList() {
        val dashboard = dashboard("asha@erp.example", "asha123")
        // Counts records addressed to employee 101 in company 1 whose readIndicator is not "1". A
        // missing field yields null through the safe call and so counts as unread.
        val unread = records("notifications")
            .count { it["toId"].asString == "101" && it["companyId"].asString == "1" && it["readIndicator"]?.asString != "1" }
        assertTrue(idleUntil { dashboard.text(R.id.txtNotificationCount) == unread.toString() })
        dashboard.view<RippleView>(R.id.rpvNotification).tap()
        val notifications = next(dashboard, AllNotificationActivity::class.java)
        val list = notifications.view<RecyclerView>(R.id.rcv_notification)
        // The list shows the three notifications and the heading repeats the count in parentheses.
        assertTrue(idleUntil { list.adapter!!.itemCount == 3 })
        assertEquals("Notifications (3)", notifications.text(R.id.txtHeading))
    }

    @Test
    fun anEmployeeWithoutNotificationsSeesAnEmptyList() {
        dashboard("meera@erp.example", "meera123")
        val notifications = start(AllNotificationActivity::class.java).get()
        // Nothing changes while an empty list loads, so there is no condition to wait on; a fixed
        // 1500 ms lets the request finish first.
        idle(1500)
        assertEquals(0, notifications.view<RecyclerView>(R.id.rcv_notification).adapter!!.itemCount)
        // With zero items, the heading drops the count and the count badge is hidden.
        assertEquals("Notifications", notifications.text(R.id.txtHeading))
        assertEquals(View.GONE, notifications.view<View>(R.id.txt_notification_count).visibility)
    }
}
