package com.talriren.tyasuite

import android.content.Intent
import com.andexert.library.RippleView
import com.talriren.tyasuite.commonImage.ImagesListActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.InspectTaskActivity
import com.talriren.tyasuite.projectManagement.myTaskMaster.WriteTaskCommentsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Issue 8: inspect a task, read and write its comments. */
class TaskTest : ProjectTaskTest() {

    @Test
    fun inspectATaskReadAndWriteCommentsAndAnEmptyCommentIsRefused() {
        dashboard("asha@erp.example", "asha123")
        val open = Intent(app, InspectTaskActivity::class.java)
            .putExtra("TASK_MASTER_TASK_ID", "1").putExtra("TASK_MASTER_PROJECT_COMPANY_ID", "1")
        val inspect = start(InspectTaskActivity::class.java, open).get()
        assertTrue(idleUntil { inspect.text(R.id.edtTaskName) == "Design home page" })
        assertEquals("1", inspect.text(R.id.txtCommentsCount))
        assertTrue(inspect.text(R.id.edtAssignEmployee).startsWith("Asha Menon"))

        inspect.view<RippleView>(R.id.rpvWriteComments).tap()
        val write = next(inspect, WriteTaskCommentsActivity::class.java)
        ImagesListActivity.attachmentList.clear()
        write.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertEquals(write.getString(R.string.war_empty_description), toast)

        write.type(R.id.edtTaskDescription, "Started on the header")
        write.view<RippleView>(R.id.rpvSubmitComments).tap()
        assertTrue(idleUntil { records("task_comments").any { it["comments"].asString == "Started on the header" } })
        assertTrue(idleUntil { write.isFinishing })
    }
}
