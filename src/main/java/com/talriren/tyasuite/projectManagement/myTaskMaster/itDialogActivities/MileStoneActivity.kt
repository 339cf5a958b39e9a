/*
 * Shows the milestone fields of an InspectTaskResponse passed serialized in an intent bundle, in a
 * window that outside taps do not close. onCreate reads the bundle before filling the fields. It
 * stops early when the bundle was missing, because initView reads the lateinit response.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogActivities

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.itDialogAd.ApprovalsListAd
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.InspectTaskResponse
import com.talriren.tyasuite.utility.CommonFunction

import kotlinx.android.synthetic.main.layout_milestone_dialog.*

class MileStoneActivity : AppCompatActivity() {

    /*----------------------------------------------- Variable ----------------------------------------------*/

    private lateinit var inspectTaskResponse: InspectTaskResponse
    private var bundle: Bundle? = null
    private var approvalsListAd: ApprovalsListAd? = null

    /*-------------------------------------------- Activity Method ------------------------------------------*/

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_milestone_dialog)
        // Outside taps are ignored, so the cross view's listener is the only close path set up
        // here.
        setFinishOnTouchOutside(false)
        getInitIntent()
        // getInitIntent leaves inspectTaskResponse uninitialized when it finishes early, so
        // without this return initView would throw.
        if (isFinishing) return
        initView()
        monitorClick()
    }

    private fun initView() {
        // Null fields show as empty text instead of failing.
        edtMileStoneName.setText(inspectTaskResponse.mile_stone_name ?: "")
        edtMileStoneTrigger.setText(inspectTaskResponse.milestone_trigger ?: "")
        edtMileStonePercentage.setText(inspectTaskResponse.mile_stone_percentage ?: "")
        edtMileStonePercentage.setText(inspectTaskResponse.mile_stone_percentage ?: "")
        edtMileStoneRevenue.setText(inspectTaskResponse.mile_stone_revenue ?: "")

    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_TASK_MILESTONE_BUNDLE")
        if(bundle == null) {
            finish()
            return
        }
        // finish() does not return on its own, so a missing bundle returns above before this cast
        // can throw on the null value.
        inspectTaskResponse = bundle?.getSerializable("INSPECT_TASK_MILESTONE_LIST") as InspectTaskResponse
    }

    private fun monitorClick() {
        // Closing happens in the ripple-complete callback rather than in a plain click listener.
        rpv_cross.setOnRippleCompleteListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }
}
