package com.talriren.tyasuite

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ExpandableListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.andexert.library.RippleView
import com.google.firebase.FirebaseApp
import com.google.firebase.iid.FirebaseInstanceId
import androidx.recyclerview.widget.RecyclerView
import com.talriren.tyasuite.companyList.CompanyListActivity
import com.talriren.tyasuite.dashboard.DashboardActivity
import com.talriren.tyasuite.dashboard.model.dynamicMenu.Submenu
import com.talriren.tyasuite.login.AdminLogin
import com.talriren.tyasuite.utility.LocalSharedStorage
import erp.stub.ErpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * Base of the tests: the ERP stand-in runs, the app's stored session starts empty, and helpers
 * drive the screens as a user does and wait for the server's answers.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {

    val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun startFresh() {
        ErpServer.ensureStarted()
        // LocalSharedStorage keeps the preferences of the first Application it saw in a static
        LocalSharedStorage::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        LocalSharedStorage.getInstance(app)
    }

    /** Firebase keeps its apps in statics; each test's MyApp initialises its own. */
    @After
    fun forgetFirebase() {
        FirebaseApp.clearInstancesForTest()
        FirebaseInstanceId.clearInstancesForTest()
    }

    val storage get() = LocalSharedStorage.getInstance(app)

    /** Runs the main looper, with its clock, until [done] (asked once a round) or [ms] of real time have passed. */
    fun idleUntil(ms: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.nanoTime() + ms * 1_000_000
        while (System.nanoTime() < end) {
            if (done()) return true
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return false
    }

    fun idle(ms: Long = 300) = idleUntil(ms) { false }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(type) else Robolectric.buildActivity(type, intent)).setup()

    /** The screen the activity asked for, started as the system would, once it has asked. */
    fun <T : Activity> next(from: Activity, type: Class<T>, ms: Long = 10_000): T {
        var intent: Intent? = null
        idleUntil(ms) { intent = shadowOf(from).nextStartedActivity; intent != null }
        assertNotNull("no activity started from ${from.javaClass.simpleName}", intent)
        check(intent!!.component!!.className == type.name) { "started ${intent!!.component!!.className}, not ${type.name}" }
        if (shadowOf(from).peekNextStartedActivityForResult()?.intent === intent) shadowOf(from).nextStartedActivityForResult // its twin record
        return start(type, intent).get()
    }

    /** A user's tap on a ripple button: its click listener runs, the ripple plays and then reports completion. */
    fun RippleView.tap() {
        idleUntil(3000) { isEnabled } // preventDoubleClick holds it for a second
        animateRipple(width / 2f, height / 2f)
        if (hasOnClickListeners()) performClick()
        val canvas = Canvas(Bitmap.createBitmap(maxOf(width, 1), maxOf(height, 1), Bitmap.Config.ARGB_8888))
        repeat(100) { draw(canvas) }
        idle(100)
    }

    /** Logs in through the login screen and returns the company list it opens. */
    fun login(email: String, password: String): CompanyListActivity {
        val login = start(AdminLogin::class.java).get()
        login.type(R.id.edtEmail, email)
        login.type(R.id.edtPassword, password)
        forgetStarted(login) // the records are the whole app's: the wait below is for this login's start
        login.view<RippleView>(R.id.rpvLogin).tap()
        return next(login, CompanyListActivity::class.java)
    }

    /** Logs in and opens the dashboard of the company at [index] of the employee's list. */
    fun dashboard(email: String, password: String, index: Int = 0): DashboardActivity {
        storage.clearAuthFromPreference() // so that the wait below is for this dashboard's token
        val companies = login(email, password)
        val list = companies.view<RecyclerView>(R.id.rvCompanyList)
        idleUntil { list.adapter!!.itemCount > index || shadowOf(companies).peekNextStartedActivity() != null }
        if (shadowOf(companies).peekNextStartedActivity() == null) {
            list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<RippleView>(R.id.rpv_company_item).tap()
        }
        val dashboard = next(companies, DashboardActivity::class.java)
        idleUntil { storage.authHeader.isNotEmpty() }
        return dashboard
    }

    /** Opens the dashboard menu's item whose android_menu is [screen], as a user taps it. */
    fun <T : Activity> openFromMenu(dashboard: DashboardActivity, screen: Class<T>): T {
        val menu = dashboard.view<ExpandableListView>(R.id.elvDashboardMenu)
        assertTrue(idleUntil { menu.expandableListAdapter.groupCount > 0 })
        val adapter = menu.expandableListAdapter
        for (g in 0 until adapter.groupCount) for (c in 0 until adapter.getChildrenCount(g)) {
            if ((adapter.getChild(g, c) as Submenu).android_menu == screen.name) {
                menu.expandGroup(g)
                menu.performItemClick(null, menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), 0)
                return next(dashboard, screen)
            }
        }
        throw AssertionError("no menu item for ${screen.name}")
    }

    /** Runs the screen [type] that [from] has started for a result, lets [use] work it until it finishes, and hands its result back. */
    fun <T : Activity> answer(from: Activity, type: Class<T>, use: (T) -> Unit) {
        var started: ShadowActivity.IntentForResult? = null
        assertTrue(idleUntil { started = shadowOf(from).nextStartedActivityForResult; started != null })
        assertEquals(type.name, started!!.intent.component!!.className)
        shadowOf(from).nextStartedActivity // the same start's plain record, so that a later next() waits for its own
        val screen = start(type, started!!.intent).get()
        use(screen)
        assertTrue(idleUntil { screen.isFinishing })
        shadowOf(from).receiveResult(started!!.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
    }

    /** Taps [field] until the screen it opens for a result has started (its list may still be loading), and takes both records of that start. */
    fun startedByTapping(from: Activity, field: Int): ShadowActivity.IntentForResult {
        assertTrue(idleUntil { from.view<View>(field).performClick(); idle(100); shadowOf(from).peekNextStartedActivityForResult() != null })
        shadowOf(from).nextStartedActivity
        return shadowOf(from).nextStartedActivityForResult
    }

    /** The GST field's visibility on the first product line of [from], opened as [type]. The seed hides GST and shows the total price. */
    fun <T : Activity> gstOfFirstProduct(from: Activity, type: Class<T>): Int {
        val rows = from.view<RecyclerView>(R.id.rv_product_details)
        rows.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RippleView>(R.id.rpv_product).tap()
        return next(from, type).view<View>(R.id.til_gst).visibility
    }

    /** The colour of the status marker [id] in this row. */
    fun View.marker(id: Int): Int = (findViewById<View>(id).background as GradientDrawable).color!!.defaultColor

    /** Drops the record of screens started earlier (the records are kept for every start). */
    fun forgetStarted(from: Activity) {
        while (shadowOf(from).nextStartedActivityForResult != null) continue
        while (shadowOf(from).nextStartedActivity != null) continue
    }

    /** The stand-in's records of [name]. */
    fun records(name: String) = ErpServer.records(name).map { it.asJsonObject }

    fun <T : View> Activity.view(id: Int): T = findViewById(id)

    fun Activity.type(id: Int, text: String) = view<EditText>(id).setText(text)

    fun Activity.text(id: Int): String = view<TextView>(id).text.toString()

    /** Types [value] into the one-input dialog that tapping [field] opens, and confirms it (then cancels it, when [refused]). */
    fun Activity.enter(field: Int, value: String, refused: Boolean = false) {
        view<View>(field).performClick()
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<EditText>(R.id.edtValue)!!.setText(value)
        dialog.findViewById<View>(R.id.imgDone)!!.performClick()
        idle()
        if (refused) dialog.findViewById<View>(R.id.imgCancel)!!.performClick()
    }

    val toast: String? get() = ShadowToast.getTextOfLatestToast()

    /** Every text shown on the screen, in layout order. */
    fun visibleTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { visibleTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
