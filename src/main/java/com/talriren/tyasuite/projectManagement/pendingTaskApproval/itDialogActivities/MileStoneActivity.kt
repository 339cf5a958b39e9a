/*
 * Displays the milestone name, trigger, percentage and revenue of one inspect task on a
 * dialog-styled screen that is closed through its cross control. onCreate first reads the
 * InspectTaskResponse from the intent bundle. It stops early if that step closed the screen, so
 * initView never reads the lateinit response before it is set.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogActivities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd.ApprovalsListAd
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.utility.CommonFunction

import kotlinx.android.synthetic.main.layout_milestone_dialog.*

class MileStoneActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    private lateinit var inspectTaskResponse: InspectTaskResponse
    private lateinit var approvalsListAd: ApprovalsListAd
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_milestone_dialog)
        // Taps outside the dialog window do not close it; the cross listener is what calls finish.
        setFinishOnTouchOutside(false)
        getInitIntent()
        // getInitIntent finishes when the bundle is missing and leaves inspectTaskResponse unset;
        // returning here keeps initView from reading it.
        if (isFinishing) return
        initView()
        monitorClick()
    }

    private fun initView() {

        // Null fields are shown as empty text.
        edtMileStoneName.setText(inspectTaskResponse.mile_stone_name ?: "")
        edtMileStoneTrigger.setText(inspectTaskResponse.milestone_trigger ?: "")
        edtMileStonePercentage.setText(inspectTaskResponse.mile_stone_percentage ?: "")
        edtMileStonePercentage.setText(inspectTaskResponse.mile_stone_percentage ?: "")
        edtMileStoneRevenue.setText(inspectTaskResponse.mile_stone_revenue ?: "")
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_MILESTONE_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        inspectTaskResponse =
            bundle?.getSerializable("INSPECT_TASK_MILESTONE_LIST") as InspectTaskResponse
    }

    private fun monitorClick() {
        // The screen closes only after the ripple animation completes, and the click is passed
        // through preventDoubleClick before finish.
        rpv_cross.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }
}
