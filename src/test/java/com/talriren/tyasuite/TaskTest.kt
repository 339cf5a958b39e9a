/*
 * Checks the My Tasks and All Tasks screens under Robolectric. It covers paged lists with search
 * and refresh, boards grouped by status or priority with cards dragged between columns, the filter
 * screens, the dashboard chart slices that open a filtered list, task details and comments with
 * attachments. Tests first assert on what the screens show and then on the records the server
 * stores, so a change is checked as stored as well as displayed. The helpers read screens through
 * bound view holders, send real touch events to a board, call the swipe-refresh listener directly
 * and highlight a chart slice. Both packages define screens with the same names, so the All Tasks
 * ones are imported under Any aliases.
 */
package com.talriren.tyasuite

import android.Manifest
import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.andexert.library.RippleView
import com.github.mikephil.charting.charts.PieChart
import com.leinardi.android.speeddial.FabWithLabelView
import com.talriren.tyasuite.commonImage.ImagesListActivity
import com.talriren.tyasuite.commonImage.InspectImagesListActivity
import com.talriren.tyasuite.dashboard.DashboardActivity
import com.talriren.tyasuite.projectManagement.allProjectMaster.InspectAllProjectActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.AllTaskMasterActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.AllTaskMasterFilterActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.FrequencyListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities.NotificationReportsListActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.AllTaskMasterResponse
import com.talriren.tyasuite.projectManagement.myTaskMaster.InspectTaskActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.InspectTaskComments
import com.talriren.tyasuite.projectManagement.myTaskMaster.MyTaskMasterActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.MyTaskMasterFilterActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.ShowTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.WriteTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogActivities.TaskHeadActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogActivities.TaskStatusActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterResponse
import com.woxthebox.draglistview.BoardView
import erp.stub.ErpServer
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.talriren.tyasuite.projectManagement.allTaskMaster.InspectTaskActivity as InspectAnyTaskActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.InspectTaskComments as InspectAnyTaskComments
import com.talriren.tyasuite.projectManagement.allTaskMaster.ShowTaskCommentsActivity as ShowAnyTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.WriteTaskCommentsActivity as WriteAnyTaskCommentsActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities.AssignEmpActivity as AnyAssignEmpActivity
import com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogActivities.TaskPriorityActivity as AnyTaskPriorityActivity

/** My tasks and all tasks as list or board, drags, filters, inspecting a task, its comments. */
class TaskTest : ProjectTaskTest() {

    /**
     * Runs before each test, so the fixed counts below start from ErpServer's reset state; a task
     * dragged or edited by one test would otherwise change another's columns and rows.
     */
    @Before
    fun freshStore() = ErpServer.reset()

    /**
     * Finds the stored task by id; first{} throws if no record has that id.
     */
    private fun task(id: String) = records("tasks").first { it["id"].asString == id }

    /**
     * Reads the task name from each row by adapter position, so every row needs a bound holder;
     * findViewHolderForAdapterPosition gives null otherwise and `!!` throws.
     */
    private fun RecyclerView.taskNames(): List<String> {
        rowTexts(0)
        return (0 until rows()).map { findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtTaskName).text.toString() }
    }

    /**
     * Taps the ripple that opens the task, on the row at position after rowTexts has read that
     * row.
     */
    private fun RecyclerView.tapRow(position: Int) {
        rowTexts(position)
        findViewHolderForAdapterPosition(position)!!.itemView.findViewById<RippleView>(R.id.rpvSelectTask).tap()
    }

    /**
     * SwipeRefreshLayout keeps its listener in the private field mListener, so it is read by
     * reflection and onRefresh is called as a finished pull would call it; getDeclaredField throws
     * NoSuchFieldException if the field is not there.
     */
    private fun refresh(screen: Activity) {
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (listener.get(screen.view<SwipeRefreshLayout>(R.id.srlTaskList)) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
    }

    /** Each column as "heading count". */
    private fun BoardView.columns() = (0 until columnCount).map {
        // Joins the header text and the count beside it, for example "Open 3".
        getHeaderView(it).findViewById<TextView>(R.id.header_text).text.toString() + " " +
            getHeaderView(it).findViewById<TextView>(R.id.txt_header_item_count).text
    }

    /**
     * A board item must be a My Tasks or an All Tasks response; any other type fails the cast.
     */
    private fun BoardView.names(column: Int) = getAdapter(column).itemList.map {
        (it as? MyTaskMasterResponse)?.task_name ?: (it as AllTaskMasterResponse).task_name
    }

    /** A finger's drag: a long press on the card at [row] of column [from], a move onto column [to], and the drop. */
    private fun BoardView.drag(from: Int, row: Int, to: Int) {
        // Waits until the card at row is bound, since only a bound holder has a view to touch.
        assertTrue(idleUntil { getRecyclerView(from).findViewHolderForAdapterPosition(row) != null })
        val card = getRecyclerView(from).findViewHolderForAdapterPosition(row)!!.itemView.findViewById<View>(R.id.child_item_layout)
        // The board receives the events, so the card's centre is moved into board coordinates by
        // walking up to the board, adding each view's left or top and translation and subtracting
        // its parent's scroll. For example, a card 200 wide at left 16, in a column at left 300
        // with no scroll, gives x = 100 + 16 + 300 = 416.
        var x = card.width / 2f
        var y = card.height / 2f
        var v: View = card
        while (v !== this) {
            val parent = v.parent as View
            x += v.left + v.translationX - parent.scrollX
            y += v.top + v.translationY - parent.scrollY
            v = parent
        }
        // The target x is the centre of the destination column as the board is scrolled, while y
        // stays the same, so the move is sideways only.
        val column = getRecyclerView(to).parent as View
        val toX = column.left - scrollX + column.width / 2f
        // Every event carries the same down time, since they form one gesture.
        val time = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), action, x, y, 0))
        touch(MotionEvent.ACTION_DOWN, x)
        // Holding still for a second after the down is what makes it the long press that starts a
        // drag.
        idle(1000)
        touch(MotionEvent.ACTION_MOVE, toX)
        touch(MotionEvent.ACTION_UP, toX)
        // The wait lets the drop finish and its change be saved before the caller reads the
        // columns or the store.
        idle(1500)
    }

    /** Taps slice [slice] (0 High, 1 Medium, 2 Low) of the dashboard chart titled [title]. */
    private fun tapSlice(dashboard: DashboardActivity, title: String, slice: Int) {
        val cards = dashboard.view<RecyclerView>(R.id.rvDashboardCards)
        // Waits for at least three cards before searching them by title.
        assertTrue(idleUntil { cards.rows() >= 3 })
        cards.rowTexts(0)
        val card = (0 until cards.rows()).map { cards.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.txtChartTitle).text.toString() == title }
        // highlightValue marks the entry at x = slice in the first data set, and passing true
        // calls the chart's value-selected listener, which is what a tap would trigger.
        card.findViewById<PieChart>(R.id.chart).highlightValue(slice.toFloat(), 0, true)
    }

    /**
     * The list shows 10 rows while its heading reports 11, so the last row loads only when the
     * list is scrolled to its end. A search then narrows it to one task, and a refresh brings back
     * the first page.
     */
    @Test
    fun myTasksFromTheMenuPageSearchAndRefresh() {
        val tasks = openFromMenu(dashboard("john@erp.example", "john123", 2), MyTaskMasterActivity::class.java)
        val list = tasks.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 10 })
        assertEquals("My Tasks (11)", tasks.text(R.id.txtHeading))
        // Scrolling far past the end reaches the bottom, since RecyclerView stops at its last row;
        // that loads the next page.
        list.scrollBy(0, 100_000)
        assertTrue(idleUntil { list.rows() == 11 })

        // The additional button is tapped before searching, and only then is search called.
        tasks.view<RippleView>(R.id.rpvAdditional).tap()
        tasks.search("")
        assertEquals(tasks.getString(R.string.info_empty_keyword), toast)
        tasks.search("pipette")
        assertTrue(idleUntil { list.rows() == 1 })
        assertEquals(listOf("Calibrate pipettes"), list.taskNames())

        // Refresh drops the search and the second page: the list is back to the first 10 rows.
        refresh(tasks)
        assertTrue(idleUntil { list.rows() == 10 })
        assertEquals("My Tasks (11)", tasks.text(R.id.txtHeading))
    }

    /**
     * Each chart slice opens My Tasks limited to that slice: the High slices of the overdue and
     * closed charts, then the Medium slice of the priority chart. Each list must show exactly the
     * expected tasks, and the approval marker must be green for an approved task and orange for a
     * pending one.
     */
    @Test
    fun dashboardSlicesOpenMyTasksOfThatPriorityOverdueOrClosed() {
        val dashboard = dashboard("asha@erp.example", "asha123")
        tapSlice(dashboard, "Today's Overdue Task Statistics", 0)
        val overdue = next(dashboard, MyTaskMasterActivity::class.java).view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { overdue.rows() == 1 })
        assertEquals(listOf("Design home page"), overdue.taskNames())

        tapSlice(dashboard, "My Closed Task Statistics", 0)
        val closed = next(dashboard, MyTaskMasterActivity::class.java).view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { closed.rows() == 1 })
        assertEquals(listOf("Count stock"), closed.taskNames())

        tapSlice(dashboard, "My Task Statistics by Priority", 1)
        val mediumTasks = next(dashboard, MyTaskMasterActivity::class.java)
        val medium = mediumTasks.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { medium.rows() == 2 })
        assertEquals(listOf("Write product copy", "Review wireframes"), medium.taskNames())
        val markers = (0..1).map { medium.findViewHolderForAdapterPosition(it)!!.itemView.marker(R.id.viewApprovalStatus) }
        // Markers are compared as resolved colours, so the order of the two rows matters: the
        // approved task first, then the pending one.
        assertEquals(listOf(R.color.app_material_green, R.color.app_material_orange).map { app.getColor(it) }, markers) // approved, pending
        refresh(mediumTasks) // still the Medium ones
        idle(1000)
        assertEquals(listOf("Write product copy", "Review wireframes"), medium.taskNames())
    }

    @Test
    fun myTasksAsABoardByStatusDragACardToOnHoldThenColumnsByPriority() {
        dashboard("asha@erp.example", "asha123")
        storage.savePreferredTaskView(1)
        storage.saveKanbonViewCategory(0)
        val tasks = start(MyTaskMasterActivity::class.java).get()
        val board = tasks.view<BoardView>(R.id.kbvTaskList)
        assertTrue(idleUntil { board.columnCount == 4 })
        assertEquals(listOf("Open 3", "In Progress 1", "On Hold 0", "Closed 2"), board.columns())

        board.drag(0, 0, 2)
        // The drop is stored as task_status "3", which the store gives On Hold.
        assertTrue(idleUntil { task("2")["task_status"].asString == "3" })
        assertEquals(listOf("Open 2", "In Progress 1", "On Hold 1", "Closed 2"), board.columns())
        // A fresh screen reloads from the store, so the card in On Hold proves the move was saved
        // and not only drawn.
        val again = start(MyTaskMasterActivity::class.java).get().view<BoardView>(R.id.kbvTaskList)
        assertTrue(idleUntil { again.columnCount == 4 })
        assertEquals(listOf("Write product copy"), again.names(2))

        tasks.view<RippleView>(R.id.rpvAdditional).tap()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        assertTrue(idleUntil { board.columns() == listOf("Low 2", "Medium 2", "High 2", "None 0") })
        assertEquals(1, storage.kanbonViewCategory)
    }

    /**
     * Filters by head, status and start date, checks that one task remains, then applies the
     * filter with nothing chosen and gets all six tasks back.
     */
    @Test
    fun filterMyTasksByHeadStatusAndStartDateThenClearIt() {
        dashboard("asha@erp.example", "asha123")
        val tasks = start(MyTaskMasterActivity::class.java).get()
        val list = tasks.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 6 })
        // The filter screen is started for a result like the pickers: the filter screen runs, its
        // positive button is clicked, and its result is delivered to the list, which applies it.
        fun filter(choose: (MyTaskMasterFilterActivity) -> Unit) {
            tasks.view<View>(R.id.fabTaskFilter).performClick()
            val forFilter = shadowOf(tasks).nextStartedActivityForResult
            val filter = start(MyTaskMasterFilterActivity::class.java, forFilter.intent).get()
            choose(filter)
            filter.view<View>(R.id.btnTaskFilterPositive).performClick()
            shadowOf(tasks).receiveResult(forFilter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        }
        filter {
            pickIn(it, R.id.edtTaskHead, TaskHeadActivity::class.java) { heads -> heads.choose("John") }
            pickIn(it, R.id.edtTaskStatus, TaskStatusActivity::class.java) { statuses -> statuses.choose("Closed") }
            assertEquals("Closed", it.text(R.id.edtTaskStatus))
            it.view<View>(R.id.edtStartDate).performClick()
            val date = ShadowDialog.getLatestDialog() as DatePickerDialog
            date.updateDate(2026, 0, 1)
            date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            idle()
            // The chosen date is shown day first, with months counted from 1 again.
            assertEquals("01-01-2026", it.text(R.id.edtStartDate))
        }
        // John heads "Set up hosting" and "Count stock", both closed; only the first starts in 2026
        assertTrue(idleUntil { list.rows() == 1 })
        assertEquals(listOf("Set up hosting"), list.taskNames())

        filter { idle(1000) } // applied with nothing chosen
        assertTrue(idleUntil { list.rows() == 6 })
    }

    @Test
    fun allTasksFromTheMenuPageSearchAndRefresh() {
        val tasks = openFromMenu(dashboard("john@erp.example", "john123", 2), AllTaskMasterActivity::class.java)
        val list = tasks.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 10 })
        assertEquals("All Tasks (11)", tasks.text(R.id.txtHeading))
        list.scrollBy(0, 100_000)
        assertTrue(idleUntil { list.rows() == 11 })

        tasks.view<RippleView>(R.id.rpvAdditional).tap()
        tasks.search("intake")
        assertTrue(idleUntil { list.rows() == 2 })
        assertEquals(listOf("Automate sample intake", "Write intake SOP"), list.taskNames())
        refresh(tasks)
        assertTrue(idleUntil { list.rows() == 10 })
    }

    /**
     * The project screen is opened straight from an intent carrying its id, company id and company
     * code; its task-list action then opens All Tasks holding only that project's two tasks.
     */
    @Test
    fun aProjectsTaskListShowsTheTasksOfThatProject() {
        dashboard("john@erp.example", "john123")
        val open = Intent(app, InspectAllProjectActivity::class.java).putExtra("MY_PROJECT_MASTER_PROJECT_ID", "2")
            .putExtra("MY_PROJECT_MASTER_PROJECT_COMPANY_ID", "1").putExtra("MY_PROJECT_MASTER_PROJECT_COMPANY_CODE", "TT01")
        val project = start(InspectAllProjectActivity::class.java, open).get()
        assertTrue(idleUntil { project.text(R.id.edtProjectName).startsWith("Warehouse Audit") })
        project.view<FabWithLabelView>(R.id.fab_task_list).fab.performClick()
        val tasks = next(project, AllTaskMasterActivity::class.java).view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { tasks.rows() == 2 })
        assertEquals(listOf("Count stock", "Reconcile ledger"), tasks.taskNames())
    }

    /**
     * A board by priority shows approval markers. A drag from Low to High is stored, while a drag
     * to None is refused with a toast, and the board reloads to its earlier columns without
     * changing the task.
     */
    @Test
    fun allTasksAsABoardByPriorityDragACardToHighButNotToNone() {
        val dashboard = dashboard("john@erp.example", "john123")
        storage.savePreferredTaskView(1)
        storage.saveKanbonViewCategory(1)
        val tasks = openFromMenu(dashboard, AllTaskMasterActivity::class.java)
        val board = tasks.view<BoardView>(R.id.kbvTaskList)
        assertTrue(idleUntil { board.columnCount == 4 })
        assertEquals(listOf("Low 2", "Medium 3", "High 2", "None 0"), board.columns())
        // Waits for the second card of the High column to be bound before its markers are read.
        assertTrue(idleUntil { board.getRecyclerView(2).findViewHolderForAdapterPosition(1) != null })
        // Pairs names with markers by position, so each colour is checked against its task
        // whatever the card order.
        val markers = board.names(2).zip((0..1).map { board.getRecyclerView(2).findViewHolderForAdapterPosition(it)!!.itemView.marker(R.id.view_approval_status) }).toMap()
        assertEquals(app.getColor(R.color.app_material_green), markers["Count stock"]) // approved
        assertEquals(app.getColor(R.color.app_material_orange), markers["Design home page"]) // pending

        board.drag(0, 0, 2) // "Set up hosting" from Low to High
        // High is stored as priority "2".
        assertTrue(idleUntil { task("3")["priority"].asString == "2" })
        assertEquals(listOf("Low 1", "Medium 3", "High 3", "None 0"), board.columns())

        board.drag(1, 0, 3) // a priority of None can't be set: the board is loaded again
        assertEquals(tasks.getString(R.string.war_unable_to_update_task_priority), toast)
        // The columns and the Medium column's size of 3 both match the state before the refused
        // drag, so the card went back.
        assertTrue(idleUntil { board.columns() == listOf("Low 1", "Medium 3", "High 3", "None 0") && board.names(1).size == 3 })
        // The dragged task keeps its Medium priority "1" in the store.
        assertEquals("1", task("2")["priority"].asString)
    }

    /**
     * Approval markers are checked on the list. A filter by assignee and Medium priority then
     * leaves two tasks, and an empty filter restores all seven.
     */
    @Test
    fun filterAllTasksByAssigneeAndPriorityThenClearIt() {
        val tasks = openFromMenu(dashboard("john@erp.example", "john123"), AllTaskMasterActivity::class.java)
        val list = tasks.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 7 })
        val markers = list.taskNames().zip((0 until 7).map { list.findViewHolderForAdapterPosition(it)!!.itemView.marker(R.id.viewApprovalStatus) }).toMap()
        assertEquals(app.getColor(R.color.app_material_green), markers["Write product copy"]) // approved
        assertEquals(app.getColor(R.color.app_material_orange), markers["Design home page"]) // pending
        fun filter(choose: (AllTaskMasterFilterActivity) -> Unit) {
            tasks.view<View>(R.id.fabTaskFilter).performClick()
            val forFilter = shadowOf(tasks).nextStartedActivityForResult
            val filter = start(AllTaskMasterFilterActivity::class.java, forFilter.intent).get()
            choose(filter)
            filter.view<View>(R.id.btnTaskFilterPositive).performClick()
            shadowOf(tasks).receiveResult(forFilter.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)
        }
        filter {
            pickIn(it, R.id.edtAssignEmp, AnyAssignEmpActivity::class.java) { people -> people.choose("Ravi") }
            pickIn(it, R.id.edtTaskPrority, AnyTaskPriorityActivity::class.java) { priorities -> priorities.choose("Medium") }
            assertEquals("Medium", it.text(R.id.edtTaskPrority))
        }
        assertTrue(idleUntil { list.rows() == 2 })
        assertEquals(listOf("Write product copy", "Beta testing"), list.taskNames())

        filter { idle(1000) }
        assertTrue(idleUntil { list.rows() == 7 })
    }

    /**
     * Opens the first task of All Tasks and checks each field's text, including the vendor field
     * now shown. Opening the frequency and notification lists shows their rows, and tapping the
     * attachment opens the image screen with one file.
     */
    @Test
    fun inspectATaskFromAllTasksWithItsPeopleLinksAndFiles() {
        dashboard("john@erp.example", "john123", 2)
        val tasks = start(AllTaskMasterActivity::class.java).get()
        val list = tasks.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 10 })
        list.tapRow(0)
        val inspect = next(tasks, InspectAnyTaskActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edtTaskName) == "Automate sample intake" })
        assertEquals("Lab Automation", inspect.text(R.id.edtProjectName))
        assertEquals("John Dsouza (BL-E104)", inspect.text(R.id.edtTaskApproval))
        assertEquals("John Dsouza (BL-E104)", inspect.text(R.id.edtAssignEmployee))
        assertEquals("Calibrate pipettes (TSK-0022)", inspect.text(R.id.edtTaskDependency))
        assertEquals("Helix Robotics (VEN-009)", inspect.text(R.id.edtVendor))
        assertEquals(View.VISIBLE, inspect.view<View>(R.id.tilVendor).visibility)
        assertEquals("John Dsouza (BL-E104)", inspect.text(R.id.edtSentNotification))
        assertEquals("Weekly + (2)", inspect.text(R.id.edtFrequency))
        inspect.view<View>(R.id.edtFrequency).performClick()
        val frequencies = next(inspect, FrequencyListActivity::class.java).view<RecyclerView>(R.id.rvValues)
        assertEquals(listOf("Weekly", "Monthly"), (0..1).map { frequencies.rowTexts(it).single() })
        inspect.view<View>(R.id.edtSentNotification).performClick()
        val reports = next(inspect, NotificationReportsListActivity::class.java).view<RecyclerView>(R.id.rvValues)
        assertTrue(reports.rowTexts(0).single().startsWith("John Dsouza"))
        assertEquals("View files (1)", inspect.text(R.id.txtViewAttachment))
        inspect.view<RippleView>(R.id.rpvViewAttachment).tap()
        // The attachment screen is started without a result, so it is read with
        // nextStartedActivity.
        assertEquals(InspectImagesListActivity::class.java.name, shadowOf(inspect).nextStartedActivity.component!!.className)
        // The files handed to the image screen are read from its class-level list.
        assertEquals("intake-layout.png", InspectImagesListActivity.attachmentList.single().name)
    }

    /**
     * Opens a task from My Tasks, whose comment count is 1. The comment list shows the type and
     * text, and opening the comment shows its text and the no-attachments message.
     */
    @Test
    fun readTheCommentsOfATaskFromMyTasks() {
        val tasks = openFromMenu(dashboard("asha@erp.example", "asha123"), MyTaskMasterActivity::class.java)
        val list = tasks.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 6 })
        list.tapRow(0)
        val inspect = next(tasks, InspectTaskActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.txtCommentsCount) == "1" })
        inspect.view<RippleView>(R.id.rpvShowComments).tap()
        val show = next(inspect, ShowTaskCommentsActivity::class.java)
        val comments = show.view<RecyclerView>(R.id.rvTaskComments)
        assertTrue(comments.rowTexts(0).containsAll(listOf("Review", "Home page draft is ready for review")))
        comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RippleView>(R.id.rpvShowComments).tap()
        val comment = next(show, InspectTaskComments::class.java)
        assertEquals("Home page draft is ready for review", comment.text(R.id.edtTaskDescription))
        assertEquals(comment.getString(R.string.txt_no_attachments), comment.text(R.id.txtUploadedFile))
    }

    /** Asha's task 1 on the inspect screen of My Tasks, as [check] finds it, and its write-a-comment screen. */
    private fun writeOnTask1(check: (InspectTaskActivity) -> Unit = {}): WriteTaskCommentsActivity {
        // Permissions come first, so every caller can attach files on the returned screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dashboard("asha@erp.example", "asha123")
        val open = Intent(app, InspectTaskActivity::class.java)
            .putExtra("TASK_MASTER_TASK_ID", "1").putExtra("TASK_MASTER_PROJECT_COMPANY_ID", "1")
        val inspect = start(InspectTaskActivity::class.java, open).get()
        assertTrue(idleUntil { inspect.text(R.id.edtTaskName) == "Design home page" })
        check(inspect)
        inspect.view<RippleView>(R.id.rpvWriteComments).tap()
        // The class-level attachment list is cleared, so files attached in an earlier test don't
        // ride along with this comment.
        return next(inspect, WriteTaskCommentsActivity::class.java).also { ImagesListActivity.attachmentList.clear() }
    }

    /**
     * An empty comment is refused with a warning. A comment with a PDF is then saved, and the
     * stored attachment URL serves the same bytes.
     */
    @Test
    fun inspectATaskReadAndWriteCommentsAndAnEmptyCommentIsRefused() {
        val write = writeOnTask1 { inspect ->
            assertEquals("1", inspect.text(R.id.txtCommentsCount))
            assertTrue(inspect.text(R.id.edtAssignEmployee).startsWith("Asha Menon"))
        }
        write.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertEquals(write.getString(R.string.war_empty_description), toast)

        attach(write, "header.pdf", "%PDF header")
        write.type(R.id.edtTaskDescription, "Started on the header")
        write.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertTrue(idleUntil { write.isFinishing })
        val saved = records("task_comments").last()
        assertEquals("Started on the header", saved["comments"].asString)
        assertEquals("%PDF header", String(URL(saved["attachments"].asJsonArray[0].asJsonObject["attachment"].asString).readBytes()))
    }

    @Test
    fun aFileTheServerRefusesIsReportedAndTheCommentIsNotSaved() {
        val write = writeOnTask1()
        attach(write, "empty.txt", "") // the server refuses an empty upload
        write.type(R.id.edtTaskDescription, "Notes attached")
        // The count is taken before submitting, so the comparisons after each refusal show that no
        // comment record was added.
        val before = records("task_comments").size
        write.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertTrue(idleUntil { toast == "Attachment upload failed, please try again" })
        idle(1000)
        assertFalse(write.isFinishing)
        assertEquals(before, records("task_comments").size)

        dashboard("john@erp.example", "john123", 2) // the same on the write screen of All Tasks
        val open = Intent(app, InspectAnyTaskActivity::class.java)
            .putExtra("TASK_MASTER_TASK_ID", "21").putExtra("TASK_MASTER_PROJECT_COMPANY_ID", "3")
        val inspect = start(InspectAnyTaskActivity::class.java, open).get()
        assertTrue(idleUntil { inspect.text(R.id.edtTaskName) == "Automate sample intake" })
        inspect.view<RippleView>(R.id.rpvWriteComments).tap()
        val anyWrite = start(WriteAnyTaskCommentsActivity::class.java, shadowOf(inspect).nextStartedActivityForResult.intent).get()
        ImagesListActivity.attachmentList.clear()
        attach(anyWrite, "empty.txt", "")
        anyWrite.type(R.id.edtTaskDescription, "Notes attached")
        // The first refusal already showed this same toast text, so the toasts are reset; without
        // it the wait below could pass on the old toast.
        ShadowToast.reset()
        anyWrite.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertTrue(idleUntil { toast == "Attachment upload failed, please try again" })
        idle(1000)
        assertFalse(anyWrite.isFinishing)
        assertEquals(before, records("task_comments").size)
        // Clears the list at the end too, so the empty file does not carry into later tests.
        ImagesListActivity.attachmentList.clear()
    }

    /**
     * On an All Tasks task with no comments, writes a comment with a PDF and checks the stored
     * bytes. After the write screen's result reaches the task screen, the count is 1 and the
     * comment opens with its file.
     */
    @Test
    fun writeACommentWithAFileOnAllTasksAndReadItBack() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        dashboard("john@erp.example", "john123", 2)
        val open = Intent(app, InspectAnyTaskActivity::class.java)
            .putExtra("TASK_MASTER_TASK_ID", "21").putExtra("TASK_MASTER_PROJECT_COMPANY_ID", "3")
        val inspect = start(InspectAnyTaskActivity::class.java, open).get()
        assertTrue(idleUntil { inspect.text(R.id.edtTaskName) == "Automate sample intake" })
        inspect.view<RippleView>(R.id.rpvShowComments).tap()
        assertEquals(inspect.getString(R.string.info_no_task_comment), toast)

        inspect.view<RippleView>(R.id.rpvWriteComments).tap()
        val forWrite = shadowOf(inspect).nextStartedActivityForResult
        val write = start(WriteAnyTaskCommentsActivity::class.java, forWrite.intent).get()
        attach(write, "intake-notes.pdf", "%PDF intake notes")
        assertEquals("View file(1)", write.text(R.id.txtUploadedFile))
        write.type(R.id.edtTaskDescription, "Tray layout attached")
        write.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertTrue(idleUntil { write.isFinishing })
        val url = records("task_comments").last()["attachments"].asJsonArray[0].asJsonObject["attachment"].asString
        assertEquals("%PDF intake notes", String(URL(url).readBytes()))

        forgetStarted(inspect)
        // The write screen's result reaches the task screen, which reloads the comment count from
        // the store.
        shadowOf(inspect).receiveResult(forWrite.intent, shadowOf(write).resultCode, shadowOf(write).resultIntent)
        assertTrue(idleUntil { inspect.text(R.id.txtCommentsCount) == "1" })
        inspect.view<RippleView>(R.id.rpvShowComments).tap()
        val show = next(inspect, ShowAnyTaskCommentsActivity::class.java)
        val comments = show.view<RecyclerView>(R.id.rvTaskComments)
        assertTrue(comments.rowTexts(0).contains("Tray layout attached"))
        comments.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RippleView>(R.id.rpvShowComments).tap()
        val comment = next(show, InspectAnyTaskComments::class.java)
        assertEquals("Tray layout attached", comment.text(R.id.edtTaskDescription))
        // The spacing of this text differs from the write screen's, and the assertion depends on
        // it.
        assertEquals("View file (1)", comment.text(R.id.txtUploadedFile))
        // The image screen is handed the same URL that was stored with the comment.
        assertEquals(url, InspectImagesListActivity.attachmentList.single().path)
    }
}
