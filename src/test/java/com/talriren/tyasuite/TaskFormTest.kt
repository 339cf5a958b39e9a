/*
 * Drives the task screens under Robolectric the way a user would: it logs in, fills the task form,
 * writes comments and approves or rejects, then checks what the screens show and the records the
 * server holds. Robolectric records an activity started for a result instead of running it. So
 * each step that crosses screens takes the started intent from the shadow, starts that screen
 * itself and delivers its result back with receiveResult, in that order. The private helpers wrap
 * the steps that need several moves: answering a date dialog, tapping a speed-dial action, going
 * through a picker, and opening the first pending task. Every test asserts fixed counts and
 * values, so it relies on the store being reset before it runs.
 */
package com.talriren.tyasuite

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ScrollView
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import com.talriren.tyasuite.commonImage.ImagesListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.AllTaskMasterActivity
import com.talriren.tyasuite.projectManagement.createTask.CreateTaskActivity
import com.talriren.tyasuite.projectManagement.createTask.ShowTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.createTask.WriteTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.InspectMyProjectActivity
import com.talriren.tyasuite.projectManagement.myProjectMaster.MyProjectMasterActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.InspectTaskActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.MyTaskMasterActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.ApproveDialogActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.InspectTaskAndApproveActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.PendingTaskListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.RejectDialogActivity
import erp.stub.ErpServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Create and edit a task, tasks pending my approval, approve or reject. */
class TaskFormTest : ProjectTaskTest() {

    /**
     * Runs before every test, so each one starts from ErpServer's reset state; the exact row
     * counts and record values asserted below depend on no other test having added or changed
     * records.
     */
    @Before
    fun freshStore() = ErpServer.reset()

    /**
     * Clicking the field shows a DatePickerDialog, and the latest dialog is taken to be that one,
     * so no other dialog may open between the click and the read. Pressing the positive button is
     * what writes the date into the field.
     */
    private fun pickDate(form: CreateTaskActivity, field: Int, year: Int, month: Int, day: Int) {
        form.view<View>(field).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        // The month is zero-based as in DatePickerDialog.updateDate, so month 1 is the second
        // month; that is why the saved due date carries 02.
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** Taps an action of the screen's speed dial. */
    private fun speedDial(screen: Activity, action: Int) {
        val dial = screen.view<SpeedDialView>(R.id.speedDialView)
        // Waits until an action item with this id exists; without the wait, first{} below would
        // throw if the dial has not been given its actions yet.
        assertTrue(idleUntil { dial.actionItems.any { it.id == action } })
        // Opening the dial lays out a FabWithLabelView child for each action; the child whose item
        // id matches is found, and its inner fab, the button a user presses, is clicked.
        dial.open()
        (0 until dial.childCount).map { dial.getChildAt(it) }.filterIsInstance<FabWithLabelView>()
            .first { it.speedDialActionItem.id == action }.fab.performClick()
    }

    /**
     * Taps the form's [field] until its picker starts, ticks the picker's rows that show each of
     * [rows] (a list with Done is then confirmed) and hands the picker's answer back to the form.
     */
    private fun choose(form: Activity, field: Int, vararg rows: String) {
        // A single click may not start the picker, so each round clicks again, idles 100 ms and
        // peeks at the next activity started for a result. Peeking leaves the start queued for
        // nextStartedActivityForResult below to take.
        assertTrue(idleUntil {
            form.view<View>(field).performClick()
            idle(100)
            shadowOf(form).peekNextStartedActivityForResult() != null
        })
        // Taking the start removes it from the shadow's queue, so a later call to choose finds
        // only the start caused by its own click.
        val started = shadowOf(form).nextStartedActivityForResult
        @Suppress("UNCHECKED_CAST")
        val picker = start(Class.forName(started.intent.component!!.className) as Class<Activity>, started.intent).get()
        val list = picker.view<RecyclerView>(R.id.rvValues)
        for (text in rows) {
            idle()
            // The list is measured and laid out again on a tall 1080 by 8000 frame before each
            // search, after idle(), so that the rows exist as children in their state after the
            // previous tap.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 8000)
            // Takes the first row whose visible text contains the given text, so a short text
            // matches loosely: "1" picks the first row with a 1 anywhere in it. If no row matches,
            // first{} throws.
            val row = (0 until list.childCount).map { list.getChildAt(it) }.first { visibleTexts(it).any { t -> t.contains(text) } }
            row.findViewById<RippleView>(R.id.rpvCheckbox).tap()
        }
        // A picker that finished itself on the tap is left alone; only one still open is confirmed
        // with Done.
        if (!picker.isFinishing) picker.view<View>(R.id.imgDone).performClick()
        // The picker's result code and intent reach the form as if the picker had returned, and
        // that result is what fills the form's field.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    /** The rows of a task list, once any of them shows [text]. */
    private fun showsTask(list: RecyclerView, text: String) =
        idleUntil { (0 until list.rows()).any { row -> list.rowTexts(row).any { it.contains(text) } } }

    /**
     * Opens a new task from the project's speed dial and checks that a save with no name is
     * refused. It then fills every field, checks the saved record field by field, and follows the
     * new task into the project's list, the assignee's list and the approver's pending list.
     */
    @Test
    fun createATaskWithAllItsPartsFromItsProjectRefusingAnEmptyMandatoryField() {
        val projects = openFromMenu(dashboard("ravi@erp.example", "ravi123"), MyProjectMasterActivity::class.java)
        val project = openFirstProject(projects, 2, InspectMyProjectActivity::class.java)
        assertTrue(idleUntil { project.text(R.id.edtProjectName).startsWith("Website Revamp") })
        speedDial(project, R.id.fab_create_task)
        val form = next(project, CreateTaskActivity::class.java)
        // The form fills in the task code itself; waiting for it also means the form has loaded
        // before anything is clicked.
        assertTrue(idleUntil { form.text(R.id.edtTaskCode) == "PRJ-0001-T01" })
        // The count taken before saving lets the wait after saving detect exactly one new record.
        val before = records("tasks").size

        // Saving with every field empty must stop at the first required field, the task name, and
        // add nothing.
        form.view<View>(R.id.btnSaveTask).performClick()
        assertEquals("Please fill in Task name", toast)

        form.type(R.id.edtTaskName, "Write release notes")
        pickDate(form, R.id.edtStartDate, 2027, 0, 10)
        pickDate(form, R.id.edtEndDate, 2027, 1, 20)
        choose(form, R.id.edtTaskPriority, "Medium")
        // With two assignees ticked, the field shows the first one and "+ (1)" for the other.
        choose(form, R.id.edtAssignEmployee, "Asha", "Ravi")
        assertEquals("Asha Menon (TT-E101) + (1)", form.text(R.id.edtAssignEmployee))
        val hours = form.view<RecyclerView>(R.id.rvAssignEmployee)
        // Its texts are unused; the call comes before findViewHolderForAdapterPosition, which
        // gives null for a row without a bound holder, and `!!` would then throw.
        hours.rowTexts(0)
        // Expected hours are typed per assignee row, 6 for the first and 4 for the second; they
        // are saved as the assigned_hours map keyed by employee id, checked after the save.
        hours.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<EditText>(R.id.edt_expected_hours).setText("6")
        hours.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<EditText>(R.id.edt_expected_hours).setText("4")
        choose(form, R.id.edtTaskApproval, "John")
        choose(form, R.id.edtTaskHead, "Ravi")
        choose(form, R.id.edtMilestone, "Go live")
        choose(form, R.id.edtTaskDependency, "Set up hosting")
        choose(form, R.id.edtSentNotification, "Asha")
        choose(form, R.id.edtFrequency, "15")
        // The outsourced box is ticked before the vendor is chosen; the saved record then carries
        // that vendor in outsourced_task_vendor_details.
        form.view<CheckBox>(R.id.chkOutsourcedTask).performClick()
        choose(form, R.id.edtVendor, "Paper")
        // Storage permissions are granted before attach, so picking a file is not refused for lack
        // of them.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        attach(form, "notes.pdf", "%PDF release notes")
        assertEquals("View file(1)", form.text(R.id.txtUploadFile))

        form.view<View>(R.id.btnSaveTask).performClick()
        assertTrue(idleUntil { records("tasks").size == before + 1 })
        val task = records("tasks").last()
        assertEquals("PRJ-0001-T01", task["task_code"].asString)
        assertEquals("2027-02-20", task["due_date"].asString)
        // Priority is stored as a number: Medium is saved as "1", and TaskTest sees High stored as
        // "2".
        assertEquals("1", task["priority"].asString)
        // Compared as JSON text, so key order and the quoted string values must match exactly.
        assertEquals("""{"101":"6","102":"4"}""", task["assigned_hours"].toString())
        assertEquals("104", task["approvers"].asJsonArray[0].asJsonObject["employee_id"].asString)
        assertEquals("102", task["task_head"].asJsonArray[0].asString)
        assertEquals("2", task["milestone_id"].asString)
        assertEquals("Set up hosting", task["task_dependency_details"].asJsonArray[0].asJsonObject["task_dependency_name"].asString)
        assertEquals("101", task["sent_notification_report"].asJsonArray[0].asJsonObject["employee_id"].asString)
        assertEquals("15", task["task_frequency"].asJsonArray[0].asJsonObject["task_frequency"].asString)
        assertEquals("2", task["outsourced_task_vendor_details"].asJsonArray[0].asJsonObject["vendor_id"].asString)
        // The saved attachment is a URL; reading it back proves the uploaded bytes equal what was
        // attached.
        val url = task["attachment"].asJsonArray[0].asJsonObject["attachment_url"].asString
        assertEquals("%PDF release notes", String(java.net.URL(url).readBytes()))
        // A successful save closes the form.
        assertTrue(idleUntil { form.isFinishing })

        // the project's tasks, the assignee's tasks and, for the approver, the pending list show it
        speedDial(project, R.id.fab_task_list)
        assertTrue(showsTask(next(project, AllTaskMasterActivity::class.java).view(R.id.rvTasks), "Write release notes"))
        assertTrue(showsTask(start(MyTaskMasterActivity::class.java).get().view(R.id.rvTasks), "Write release notes"))
        // log out as the app does; the screens started so far are no longer wanted
        storage.clearEverySharedPreferences()
        while (shadowOf(project).nextStartedActivityForResult != null) continue
        while (shadowOf(project).nextStartedActivity != null) continue
        dashboard("john@erp.example", "john123")
        // The approver chosen on the form now sees the task in the pending list.
        assertTrue(showsTask(start(PendingTaskListActivity::class.java).get().view(R.id.rvTasks), "Write release notes"))
    }

    /**
     * Opens an existing task, edits it from its details and comments on it. A comment whose upload
     * is refused is not saved, and after one is saved the comment count and list update. It then
     * saves the edits and reopens the task to read them back.
     */
    @Test
    fun editATaskFromItsDetailsAndCommentOnIt() {
        dashboard("ravi@erp.example", "ravi123")
        val open = Intent(app, InspectTaskActivity::class.java)
            .putExtra("TASK_MASTER_TASK_ID", "2").putExtra("TASK_MASTER_PROJECT_COMPANY_ID", "1")
        val inspect = start(InspectTaskActivity::class.java, open).get()
        // This toast appears only after the details have loaded, so it serves as the wait before
        // the edit button's visibility is checked.
        assertTrue(idleUntil { toast == "You can edit this task" }) // the details have loaded
        assertEquals(View.VISIBLE, inspect.view<View>(R.id.fabEditTask).visibility)
        inspect.view<View>(R.id.fabEditTask).performClick()
        val form = next(inspect, CreateTaskActivity::class.java)
        assertTrue(idleUntil { form.text(R.id.edtTaskName) == "Write product copy" })
        assertEquals("Asha Menon (TT-E101) + (1)", form.text(R.id.edtAssignEmployee))

        form.view<RippleView>(R.id.rpvShowComments).tap()
        assertEquals(form.getString(R.string.info_no_task_comment), toast)
        form.view<RippleView>(R.id.rpvWriteComments).tap()
        // The write screen's intent is started twice: first for a screen whose upload is refused,
        // then for a fresh one that succeeds.
        val started = shadowOf(form).nextStartedActivityForResult
        val refused = start(WriteTaskCommentsActivity::class.java, started.intent).get()
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        attach(refused, "empty.txt", "") // the server refuses an empty upload: told, and nothing saved
        refused.type(R.id.edtTaskDescription, "Notes attached")
        refused.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertTrue(idleUntil { toast == "Attachment upload failed, please try again" })
        idle(1000)
        // After the refusal the screen stays open, and the comment text exists in no record.
        assertFalse(refused.isFinishing)
        assertTrue(records("task_comments").none { it["comments"].asString == "Notes attached" })
        val write = start(WriteTaskCommentsActivity::class.java, started.intent).get()
        assertEquals("Write product copy", write.text(R.id.edtTaskName))
        // The attachment list is held on ImagesListActivity's class, not on a screen, so the empty
        // file attached on the refused screen would still be listed for this one unless cleared.
        ImagesListActivity.attachmentList.clear()
        write.type(R.id.edtTaskDescription, "Tone it down a little")
        write.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertTrue(idleUntil { write.isFinishing })
        // Delivering the write screen's result to the form is what makes it reload its comment
        // count.
        shadowOf(form).receiveResult(started.intent, shadowOf(write).resultCode, shadowOf(write).resultIntent)
        assertTrue(idleUntil { form.text(R.id.txtCommentsCount) == "1" })
        form.view<RippleView>(R.id.rpvShowComments).tap()
        val comments = next(form, ShowTaskCommentsActivity::class.java).view<RecyclerView>(R.id.rvTaskComments)
        assertTrue(comments.rowTexts(0).contains("Tone it down a little"))

        form.type(R.id.edtTaskName, "Write product copy v2")
        // Two more frequencies are ticked through the same loose text match that choose uses, so
        // "1" takes the first row containing a 1.
        choose(form, R.id.edtFrequency, "1", "28")
        choose(form, R.id.edtSentNotification, "Asha")
        form.view<View>(R.id.btnSaveTask).performClick()
        assertTrue(idleUntil { form.isFinishing })
        // The same intent reopens the task, so the values read next are the ones the save stored.
        val again = start(InspectTaskActivity::class.java, open).get()
        assertTrue(idleUntil { again.text(R.id.edtTaskName) == "Write product copy v2" })
        assertEquals("1 + (2)", again.text(R.id.edtFrequency))
        assertEquals("Asha Menon (TT-E101) + (2)", again.text(R.id.edtAssignEmployee))
        assertEquals("Asha Menon (TT-E101)", again.text(R.id.edtSentNotification))
    }

    /** Taps the first task of the pending [list], and returns the intent and the approval screen that it opens. */
    private fun openPendingTask(pending: Activity, list: RecyclerView): Pair<Intent, InspectTaskAndApproveActivity> {
        list.rowTexts(0)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RippleView>(R.id.rpvSelectTask).tap()
        // The intent is returned with the screen so that the caller can later deliver the approval
        // screen's result to the list under it.
        val opened = shadowOf(pending).nextStartedActivityForResult.intent
        val inspect = start(InspectTaskAndApproveActivity::class.java, opened).get()
        assertTrue(idleUntil { inspect.text(R.id.edtTaskName) == "Design home page" })
        return opened to inspect
    }

    /**
     * As the approver, checks that an empty search is refused, then opens the only pending task,
     * approves it, and sees its status stored and the list emptied.
     */
    @Test
    fun pendingListSearchAndApproveATask() {
        val dashboard = dashboard("john@erp.example", "john123")
        val pending = openFromMenu(dashboard, PendingTaskListActivity::class.java)
        val list = pending.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 1 })

        // Searching with an empty keyword shows an info toast instead of searching.
        pending.search("")
        assertEquals(pending.getString(R.string.info_empty_keyword), toast)

        val (opened, inspect) = openPendingTask(pending, list)
        assertEquals("1", inspect.text(R.id.txtCommentsCount))
        val approvals = inspect.view<RecyclerView>(R.id.rpvApprovalStatus)
        // The single approval row shows the approver and a pending status before approval.
        assertEquals(listOf("John Dsouza (TT-E104)", inspect.getString(R.string.txt_pending)), approvals.rowTexts(0))
        inspect.view<View>(R.id.btnApproveTask).performClick()
        // Approve starts the approve dialog screen for a result; the peek leaves that start queued
        // for answer, which replies with an empty Intent.
        assertEquals(ApproveDialogActivity::class.java.name, shadowOf(inspect).peekNextStartedActivityForResult().intent.component!!.className)
        answer(inspect, Intent())
        assertTrue(idleUntil { inspect.isFinishing })
        // Approval is stored on the approver's entry of task 1 as approval_status "1".
        val approver = records("tasks").first { it["id"].asString == "1" }["approvers"].asJsonArray[0].asJsonObject
        assertEquals("1", approver["approval_status"].asString)
        // Handing the approval screen's result to the pending list makes the list drop the
        // approved task.
        shadowOf(pending).receiveResult(opened, shadowOf(inspect).resultCode, shadowOf(inspect).resultIntent)
        assertTrue(idleUntil { list.rows() == 0 })
    }

    /**
     * Scrolls the approval screen to its end and checks that the show-more text sits fully above
     * the buttons' container. A real touch at its centre must then open the extra details.
     */
    @Test
    fun showMoreAtTheEndOfTheApprovalScreenLiesAboveTheButtonsAndATapShowsTheDetails() {
        val pending = openFromMenu(dashboard("john@erp.example", "john123"), PendingTaskListActivity::class.java)
        val list = pending.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 1 })
        val inspect = openPendingTask(pending, list).second
        val scroll = inspect.view<ScrollView>(R.id.svInspectTask)
        // Scrolling by the content's full height reaches the end, since ScrollView clamps the
        // value to its range.
        scroll.scrollTo(0, scroll.getChildAt(0).height)
        idle()
        // getLocationInWindow fills x at index 0 and y at index 1, in window coordinates.
        fun top(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
        val more = inspect.view<View>(R.id.txtShowMore)
        // The text's bottom edge must not pass the top of the buttons' container, or the buttons
        // would cover it.
        assertTrue(top(more)[1] + more.height <= top(inspect.view<View>(R.id.btnApproveTask).parent as View)[1])
        val x = top(more)[0] + more.width / 2f
        val y = top(more)[1] + more.height / 2f
        // The touch goes through the decor view, so whatever view lies on top at that point gets
        // it; if the buttons covered the text, they would take the tap and the details would stay
        // hidden.
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            inspect.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))
        }
        idle()
        assertEquals(View.VISIBLE, inspect.view<View>(R.id.clTaskAdditionalInfo).visibility)
    }

    /**
     * The reject dialog refuses an empty reason with a warning, and returns a typed reason in its
     * result under TASK_REJECT_REASON.
     */
    @Test
    fun rejectNeedsAReason() {
        val reject = start(RejectDialogActivity::class.java).get()
        assertEquals("Reject", reject.text(R.id.txtDialogTile))
        reject.view<RippleView>(R.id.rpvTaskApproveAction).tap()
        assertEquals(reject.getString(R.string.warning_empty_reason), toast)
        reject.type(R.id.edtReason, "Scope unclear")
        reject.view<RippleView>(R.id.rpvTaskApproveAction).tap()
        assertEquals("Scope unclear", shadowOf(reject).resultIntent.getStringExtra("TASK_REJECT_REASON"))
    }
}
