/*
 * Shows the milestone fields of a task taken from an InspectTaskResponse in the launching intent's
 * bundle. onCreate reads the bundle first and stops if that closed the screen. It then fills the
 * text fields and wires the cross button, which is the only close path the code sets up.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogActivities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allTaskMaster.itDialogAd.ApprovalsListAd
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.utility.CommonFunction

import kotlinx.android.synthetic.main.layout_milestone_dialog.*

class MileStoneActivity : AppCompatActivity() {
    private var bundle: Bundle? = null
    private lateinit var approvalsListAd: ApprovalsListAd
    // Set only in getInitIntent, and reading it before it is set throws.
    private lateinit var inspectTaskResponse: InspectTaskResponse

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_milestone_dialog)
        // Touches outside the window do not dismiss it.
        setFinishOnTouchOutside(false)
        getInitIntent()
        // getInitIntent finishes without setting inspectTaskResponse when the bundle is missing,
        // so skipping initView here avoids reading the unset lateinit property.
        if (isFinishing) return
        initView()
        monitorClick()
    }

    private fun initView() {
        // Null fields show as empty text rather than the word null.
        edtMileStoneName.setText((inspectTaskResponse.mile_stone_name ?: ""))
        edtMileStoneTrigger.setText((inspectTaskResponse.milestone_trigger ?: ""))
        edtMileStonePercentage.setText((inspectTaskResponse.mile_stone_percentage ?: ""))
        edtMileStonePercentage.setText((inspectTaskResponse.mile_stone_percentage ?: ""))
        edtMileStoneRevenue.setText((inspectTaskResponse.mile_stone_revenue ?: ""))
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_MILESTONE_BUNDLE")
        if (bundle == null) {
            finish()
            return
        }
        val serializable = bundle?.getSerializable("INSPECT_TASK_MILESTONE_LIST")
        inspectTaskResponse = serializable as InspectTaskResponse
    }

    private fun monitorClick() {
        rpv_cross.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }
}
