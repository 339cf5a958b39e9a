/*
 * Shared helpers for list screens, the file picker, search and picker lists are kept in
 * ProjectTaskTest, and ProjectTest uses them to test the project lists, their filters and the
 * inspect screens. Screens started for a result are not run by Robolectric. The helpers either
 * start them from the recorded intent or build their result by hand, then hand it back with
 * receiveResult. Start records pile up for every start, so helpers drain old records before
 * waiting. Otherwise a wait could match an earlier start instead of the one just caused.
 */
package com.talriren.tyasuite

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.fragment.CustomBottomSheetDialogFragment
import com.talriren.tyasuite.projectManagement.allProjectMaster.AllProjectMasterActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.AllProjectMasterFilterActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities.ManagersListActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.InspectAllProjectActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.InspectMyProjectActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.MyProjectMasterActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.MyProjectMasterFilterActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities.SignificantListActivity
import com.vincent.filepicker.activity.NormalFilePickActivity
import com.vincent.filepicker.filter.entity.NormalFile
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Helpers of the project and task tests: the dashboard menu, lists and rows. */
abstract class ProjectTaskTest : AppTest() {

    /**
     * Returns 0 while no adapter is set, so waits can poll a list before it is wired.
     */
    fun RecyclerView.rows(): Int = adapter?.itemCount ?: 0

    /** The texts of the row at [position], once laid out. */
    fun RecyclerView.rowTexts(position: Int): List<String> {
        // Measures and lays out at a fixed 1080 by 4000 size so rows get view holders. Without a
        // layout, findViewHolderForAdapterPosition can return null for a row that is in the
        // adapter.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        // visibleTexts skips views that are not VISIBLE and blank texts, so the result holds only
        // what a user would see.
        return visibleTexts(findViewHolderForAdapterPosition(position)!!.itemView)
    }

    /** Taps the first row of the project list [projects] once it holds [count] projects, and returns the project screen [type] it opens. */
    fun <T : Activity> openFirstProject(projects: Activity, count: Int, type: Class<T>): T {
        val list = projects.view<RecyclerView>(R.id.rvProjectList)
        assertTrue(idleUntil { list.rows() == count })
        // Called for its layout side effect, so that row 0 has a view holder whose ripple can be
        // tapped.
        list.rowTexts(0)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RippleView>(R.id.rpvSelectedProject).tap()
        return next(projects, type)
    }

    /** Picks [name] with [content] through the write screen's file picker. */
    fun attach(write: Activity, name: String, content: String) {
        // Earlier records are dropped so that the wait below matches this picker's start.
        forgetStarted(write)
        write.view<RippleView>(R.id.rpvUploadFile).tap()
        // The newest CustomBottomSheetDialogFragment is the sheet this tap opened; its file option
        // is clicked in the sheet's dialog.
        val sheet = (write as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments
            .filterIsInstance<CustomBottomSheetDialogFragment>().last()
        sheet.dialog!!.findViewById<View>(R.id.rpvFile).performClick()
        assertTrue(idleUntil { shadowOf(write).peekNextStartedActivityForResult() != null })
        val started = shadowOf(write).nextStartedActivityForResult
        // The library's NormalFilePickActivity is never run; its result is built below instead.
        assertEquals(NormalFilePickActivity::class.java.name, started.intent.component!!.className)
        // A real file is written under the app's external files dir so the picked path has content
        // to upload.
        val file = File(app.getExternalFilesDir(null), name).apply { writeText(content) }
        val picked = NormalFile().apply { path = file.path; this.name = file.name }
        // The result carries a one-item list of NormalFile under the extra "ResultPickFILE".
        shadowOf(write).receiveResult(started.intent, Activity.RESULT_OK, Intent().putParcelableArrayListExtra("ResultPickFILE", arrayListOf(picked)))
    }

    fun Activity.search(text: String) {
        val search = view<TextView>(R.id.edtSearch)
        search.text = text
        // Setting the text alone runs no search; the IME search action is what triggers it.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
    }

    /** Answers the screen [from] started for a result with RESULT_OK and [extras]. */
    fun answer(from: Activity, extras: Intent) {
        // Takes the next for-result record without waiting, so the caller must already have made
        // the screen start it.
        val started = shadowOf(from).nextStartedActivityForResult
        shadowOf(from).receiveResult(started.intent, Activity.RESULT_OK, extras)
    }

    /** Taps [field] until its picker [type] starts (its list may still be loading), runs it with [use] and hands its result back. */
    fun <T : Activity> pickIn(from: Activity, field: Int, type: Class<T>, use: (T) -> Unit) {
        while (shadowOf(from).nextStartedActivityForResult != null) continue // the record holds every earlier start
        // startedByTapping keeps tapping until a start is recorded, then takes both its plain and
        // for-result records.
        val started = startedByTapping(from, field)
        assertEquals(type.name, started.intent.component!!.className)
        val picker = start(type, started.intent).get()
        use(picker)
        // The picker's own result code and intent are handed back, so a cancelled picker returns
        // as cancelled.
        shadowOf(from).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** Taps the rows of a picker list that show [texts]; a list with tick boxes is then confirmed. */
    fun Activity.choose(vararg texts: String) {
        val rows = view<RecyclerView>(R.id.rvValues)
        // Only rows attached to the RecyclerView (childCount) are searched, so each text must be
        // on a row that is laid out.
        idle()
        for (text in texts) {
            val row = (0 until rows.childCount).map { rows.getChildAt(it) }
                .first { (it.findViewById<TextView>(R.id.edtValue) ?: it.findViewById<TextView>(R.id.edt_value)).text.contains(text) }
            row.findViewById<RippleView>(R.id.rpvCheckbox).tap()
        }
        // A single-choice picker finishes on its tap, and only a list that is still open needs
        // Done.
        if (!isFinishing) view<View>(R.id.imgDone).performClick()
    }
}

/** My projects, all projects, their filters, inspect a project. */
class ProjectTest : ProjectTaskTest() {

    @Test
    fun myProjectsFromTheMenuSearchAndTheCompanyNameSetting() {
        val dashboard = dashboard("ravi@erp.example", "ravi123")
        // The company name preference is set before the list opens, so its rows include the
        // company name.
        storage.saveProjectCompanyNamePreferenceFromSettings(1)
        val projects = openFromMenu(dashboard, MyProjectMasterActivity::class.java)
        val list = projects.view<RecyclerView>(R.id.rvProjectList)
        assertTrue(idleUntil { list.rows() == 2 })
        assertEquals("My Projects (2)", projects.text(R.id.txtHeading))
        assertTrue(list.rowTexts(0).contains("Talriren Traders"))
        // Each row's status marker colour is read from its GradientDrawable and compared with the
        // resolved colour resources.
        val marks = (0..1).map { list.findViewHolderForAdapterPosition(it)!!.itemView.marker(R.id.viewApprovalStatus) }
        assertEquals(listOf(R.color.app_material_green, R.color.app_material_orange).map { projects.getColor(it) }, marks) // approved, pending

        // The search narrows the list to the one project whose row shows "Mobile App Rollout".
        projects.search("mobile")
        assertTrue(idleUntil { list.rows() == 1 })
        assertTrue(list.rowTexts(0).contains("Mobile App Rollout (PRJ-0003)"))

        storage.saveProjectCompanyNamePreferenceFromSettings(0)
        // A new list screen after the preference is reset to 0 must leave the company name out of
        // its rows.
        val again = start(MyProjectMasterActivity::class.java).get()
        val list2 = again.view<RecyclerView>(R.id.rvProjectList)
        assertTrue(idleUntil { list2.rows() == 2 })
        assertTrue("Talriren Traders" !in list2.rowTexts(0))
    }

    @Test
    fun filterMyProjectsBySignificanceAndClearIt() {
        dashboard("ravi@erp.example", "ravi123")
        val projects = start(MyProjectMasterActivity::class.java).get()
        val list = projects.view<RecyclerView>(R.id.rvProjectList)
        assertTrue(idleUntil { list.rows() == 2 })
        projects.view<FloatingActionButton>(R.id.fabProjectFilter).performClick()
        // The filter button starts the filter for a result; its record is taken and the screen is
        // started from that intent.
        val forFilter = shadowOf(projects).nextStartedActivityForResult
        val filter = start(MyProjectMasterFilterActivity::class.java, forFilter.intent).get()
        // Gives the filter screen time to load before its field is tapped.
        idle(1500)
        filter.view<View>(R.id.edtSignificant).performClick()
        // Only peeks, so that answer() below still finds this record and replies to the
        // significance picker.
        assertEquals(SignificantListActivity::class.java.name, shadowOf(filter).peekNextStartedActivityForResult().intent.component!!.className)
        // The bundle has the shape of the significance picker's result: "0" as the number and "No"
        // as the word shown.
        val choice = Bundle().apply {
            putString("MY_PROJECT_FILTER_SIGNIFICANT_IN_NUMBER_STRING", "0")
            putString("MY_PROJECT_FILTER_SIGNIFICANT_IN_WORD_STRING", "No")
        }
        answer(filter, Intent().putExtra("MY_PROJECT_FILTER_SIGNIFICANT_BUNDLE", choice))
        assertEquals("No", filter.text(R.id.edtSignificant))
        filter.view<View>(R.id.btnProjectFilterPositive).performClick()
        // The filter's result is handed back to the list by hand, which triggers the filtered
        // reload.
        shadowOf(projects).receiveResult(forFilter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        // ravi's projects 1 and 3 are both significant: none is left
        assertTrue(idleUntil { list.rows() == 0 || projects.view<View>(R.id.llEmpty).visibility == View.VISIBLE })

        // a pull to refresh clears the filter
        val refresh = projects.view<androidx.swiperefreshlayout.widget.SwipeRefreshLayout>(R.id.srlProject)
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(refresh) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The listener is SwipeRefreshLayout's private mListener, read by reflection and called as
        // a pull would call it; the list returns to both projects.
        assertTrue(idleUntil { list.rows() == 2 })
    }

    @Test
    fun allProjectsOfTheCompanyAndInspectOneWithAnEmptyVendorList() {
        val dashboard = dashboard("john@erp.example", "john123")
        val projects = openFromMenu(dashboard, AllProjectMasterActivity::class.java)
        // This employee's company list holds three projects in all.
        val inspect = openFirstProject(projects, 3, InspectAllProjectActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edtProjectName).startsWith("Website Revamp") })
        inspect.view<View>(R.id.edtVendor).performClick()
        // With no vendors, tapping the vendor field shows a toast instead of a picker.
        assertEquals(inspect.getString(R.string.info_no_vendors), toast)
        inspect.view<View>(R.id.edtProjectManager).performClick()
        // The manager field starts a plain activity, not one for a result.
        assertTrue(shadowOf(inspect).nextStartedActivity != null)
    }

    @Test
    fun filterAllProjectsByManagerAndClearIt() {
        dashboard("john@erp.example", "john123")
        val projects = start(AllProjectMasterActivity::class.java).get()
        val list = projects.view<RecyclerView>(R.id.rvProjectList)
        assertTrue(idleUntil { list.rows() == 3 })
        // Local helper: opens the filter, lets choose act on it, applies it with the positive
        // button and hands the result back to the list.
        fun filter(choose: (AllProjectMasterFilterActivity) -> Unit) {
            projects.view<FloatingActionButton>(R.id.fabProjectFilter).performClick()
            val forFilter = shadowOf(projects).nextStartedActivityForResult
            val filter = start(AllProjectMasterFilterActivity::class.java, forFilter.intent).get()
            choose(filter)
            filter.view<View>(R.id.btnProjectFilterPositive).performClick()
            shadowOf(projects).receiveResult(forFilter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        }
        filter {
            pickIn(it, R.id.edtProjectManagers, ManagersListActivity::class.java) { picker ->
                picker.search("zzz")
                // A search with no match disables Done; the wait covers the search finishing.
                assertTrue(idleUntil { !picker.view<View>(R.id.imgDone).isEnabled })
                picker.view<TextView>(R.id.edtSearch).text = "" // the whole list again, and Done with it
                assertTrue(picker.view<View>(R.id.imgDone).isEnabled)
                // Taps the row containing the manager's name; this picker finishes on that tap.
                picker.choose("Ravi")
            }
        }
        // Ravi manages projects 1 and 3
        assertTrue(idleUntil { list.rows() == 2 })
        // After filtering, the second row is project 3.
        assertTrue(list.rowTexts(1).contains("Mobile App Rollout (PRJ-0003)"))
        filter { idle(1000) } // applied with nothing chosen
        assertTrue(idleUntil { list.rows() == 3 })
    }

    @Test
    fun inspectMyProjectShowsItsPeople() {
        dashboard("ravi@erp.example", "ravi123")
        val projects = start(MyProjectMasterActivity::class.java).get()
        // Two projects belong to this employee, and the first one is opened.
        val inspect = openFirstProject(projects, 2, InspectMyProjectActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edtProjectName).startsWith("Website Revamp") })
        assertTrue(inspect.text(R.id.edtProjectManager).startsWith("Ravi Kumar"))
        assertTrue(inspect.view<CheckBox>(R.id.chkAddMilestone).isChecked)
        // The milestone box is ticked and the number of milestones reads "2".
        assertEquals("2", inspect.text(R.id.edtNumberOfMilestone))
        inspect.view<RippleView>(R.id.rpvViewFiles).tap()
        next(inspect, InspectImagesListActivity::class.java)
        // attachmentList is read from the static on InspectImagesListActivity once the image list
        // has started, and holds the project's two file names in order.
        assertEquals(listOf("site-map.png", "home-wireframe.png"), InspectImagesListActivity.attachmentList.map { it.name })
    }
}
