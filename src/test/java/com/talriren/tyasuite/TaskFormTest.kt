package com.talriren.tyasuite

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.projectManagement.createTask.CreateTaskActivity
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.ApproveDialogActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.InspectTaskAndApproveActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.PendingTaskListActivity
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.RejectDialogActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 9: create and edit a task, tasks pending my approval, approve or reject. */
class TaskFormTest : ProjectTaskTest() {

    private fun pickDate(form: CreateTaskActivity, field: Int, year: Int, month: Int, day: Int) {
        form.view<View>(field).performClick()
        val dialog = ShadowDialog.getLatestDialog() as DatePickerDialog
        dialog.updateDate(year, month, day)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    @Test
    fun createATaskOfAProjectRefusingAnEmptyMandatoryField() {
        dashboard("ravi@erp.example", "ravi123")
        val open = Intent(app, CreateTaskActivity::class.java).putExtra("FLOW_CHANGE", "PROJECT_BASED")
            .putExtra("INSPECT_PROJECT_PROJECT_ID", "1").putExtra("TASK_PROJECT_COMPANY_ID", "1")
        val form = start(CreateTaskActivity::class.java, open).get()
        assertTrue(idleUntil { form.text(R.id.edtTaskCode) == "PRJ-0001-T01" })
        val before = records("tasks").size

        form.view<View>(R.id.btnSaveTask).performClick()
        assertEquals("Please fill in Task name", toast)

        form.type(R.id.edtTaskName, "Write release notes")
        pickDate(form, R.id.edtStartDate, 2027, 0, 10)
        pickDate(form, R.id.edtEndDate, 2027, 1, 20)
        form.view<View>(R.id.edtTaskPriority).performClick()
        answer(form, Intent().putExtra("CREATE_TASK_PRIORITY_BUNDLE", Bundle().apply {
            putString("CREATE_TASK_PRIORITY_IN_NUMBER_STRING", "1")
            putString("CREATE_TASK_PRIORITY_IN_WORD_STRING", "Medium")
        }))
        idle(1000)
        form.view<View>(R.id.edtAssignEmployee).performClick()
        @Suppress("UNCHECKED_CAST")
        val offered = shadowOf(form).peekNextStartedActivityForResult().intent.getBundleExtra("CREATE_TASK_ASSIGN_EMP_LIST")!!
            .getSerializable("CREATE_TASK_ASSIGN_EMP_LIST") as ArrayList<AssignEmployeeResponse>
        offered.first { it.employeeId == "101" }.isItemSelected = true
        answer(form, Intent().putExtra("CREATE_TASK_ASSIGN_EMP_LIST", Bundle().apply { putSerializable("CREATE_TASK_ASSIGN_EMP_LIST", offered) }))
        form.view<View>(R.id.btnSaveTask).performClick()
        assertTrue(idleUntil { records("tasks").size == before + 1 })
        val task = records("tasks").last()
        assertEquals("PRJ-0001-T01", task["task_code"].asString)
        assertEquals("2027-02-20", task["due_date"].asString)
        assertEquals("101", task["assigned_employee"].asJsonArray[0].asString)
    }

    @Test
    fun editATaskFromItsDetails() {
        dashboard("ravi@erp.example", "ravi123")
        val open = Intent(app, CreateTaskActivity::class.java).putExtra("FLOW_CHANGE", "EDIT_FLOW")
            .putExtra("EDIT_TASK_TASK_ID", "2").putExtra("TASK_PROJECT_COMPANY_ID", "1")
        val form = start(CreateTaskActivity::class.java, open).get()
        assertTrue(idleUntil { form.text(R.id.edtTaskName) == "Write product copy" })
        idle(1000)
        form.type(R.id.edtTaskName, "Write product copy v2")
        form.view<View>(R.id.btnSaveTask).performClick()
        assertTrue(idleUntil { records("tasks").first { it["id"].asString == "2" }["task_name"].asString == "Write product copy v2" })
    }

    @Test
    fun pendingListSearchAndApproveATask() {
        val dashboard = dashboard("john@erp.example", "john123")
        val pending = openFromMenu(dashboard, PendingTaskListActivity::class.java)
        val list = pending.view<RecyclerView>(R.id.rvTasks)
        assertTrue(idleUntil { list.rows() == 1 })

        pending.search("")
        assertEquals(pending.getString(R.string.info_empty_keyword), toast)

        list.rowTexts(0)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<RippleView>(R.id.rpvSelectTask).tap()
        val inspect = next(pending, InspectTaskAndApproveActivity::class.java)
        assertTrue(idleUntil { inspect.text(R.id.edtTaskName) == "Design home page" })
        inspect.view<View>(R.id.btnApproveTask).performClick()
        assertEquals(ApproveDialogActivity::class.java.name, shadowOf(inspect).peekNextStartedActivityForResult().intent.component!!.className)
        answer(inspect, Intent())
        assertTrue(idleUntil { inspect.isFinishing })
        val approver = records("tasks").first { it["id"].asString == "1" }["approvers"].asJsonArray[0].asJsonObject
        assertEquals("1", approver["approval_status"].asString)
    }

    @Test
    fun rejectNeedsAReason() {
        val reject = start(RejectDialogActivity::class.java).get()
        reject.view<RippleView>(R.id.rpvTaskApproveAction).tap()
        assertEquals(reject.getString(R.string.warning_empty_reason), toast)
        reject.type(R.id.edtReason, "Scope unclear")
        reject.view<RippleView>(R.id.rpvTaskApproveAction).tap()
        assertEquals("Scope unclear", shadowOf(reject).resultIntent.getStringExtra("TASK_REJECT_REASON"))
    }
}
