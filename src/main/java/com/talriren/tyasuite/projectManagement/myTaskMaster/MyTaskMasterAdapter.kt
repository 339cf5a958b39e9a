/*
 * Shows a list of task records as RecyclerView rows, each with company, project, task name, dates,
 * priority and a colored approval-status marker. Every bind, the item count and each click read
 * myTaskMasterArrayListFiltered, so that list is the single source the rows and positions come
 * from. Tapping a row opens InspectTaskActivity with that task's id and project company id as
 * extras. Callers swap in new data through notifyAdapterDataChanged, which redraws every row. The
 * company-name views are shown or hidden from a stored setting that is read again on each bind.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage
import com.talriren.tyasuite.utility.UiUtils

class MyTaskMasterAdapter(
    internal val mContext: Context,
    private var myTaskMasterArrayList: ArrayList<MyTaskMasterResponse>
) : RecyclerView.Adapter<MyTaskMasterAdapter.MyViewHolder>() {

    private var filterRecords: Filter? = null
    /**
     * Starts out as the same list object as myTaskMasterArrayList, so a change made through either
     * name shows up in the other.
     */
    internal var myTaskMasterArrayListFiltered: ArrayList<MyTaskMasterResponse> =
        myTaskMasterArrayList
    private val localSharedStorage: LocalSharedStorage = LocalSharedStorage.getInstance(mContext)

    /**
     * Callback contract that hands over a chosen task's id together with its project company id.
     */
    interface SelectedTaskClickListener {
        fun selectedTaskId(taskID: String, projectCompanyId: String)
    }

    inner class MyViewHolder(var container: View) :
        RecyclerView.ViewHolder(container) {

        val viewApprovalStatus: View = container.findViewById(R.id.viewApprovalStatus)
        val txtCompanyNameTitle: AppCompatTextView = container.findViewById(R.id.txtCompanyNameTitle)
        val txtCompanyName: AppCompatTextView = container.findViewById(R.id.txtCompanyName)
        val txtProjectName: AppCompatTextView = container.findViewById(R.id.txtProjectName)
        val txtTaskName: AppCompatTextView = container.findViewById(R.id.txtTaskName)
        val txtPriority: AppCompatTextView = container.findViewById(R.id.txtPriority)
        val txtStartDate: AppCompatTextView = container.findViewById(R.id.txtStartDate)
        val txtEndDate: AppCompatTextView = container.findViewById(R.id.txtEndDate)
        val rpvSelectTask: RippleView = container.findViewById(R.id.rpvSelectTask)

        init {
            // The position is read when the ripple finishes rather than when the holder is bound,
            // so the extras match the row currently shown; NO_POSITION is returned while the row
            // is being removed or re-laid out, and indexing the list with it would throw. A null
            // id or company id is sent as an empty string.
            rpvSelectTask.setOnRippleCompleteListener { view ->
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnRippleCompleteListener
                mContext.startActivity(
                    Intent(mContext, InspectTaskActivity::class.java)
                        .putExtra(
                            "TASK_MASTER_TASK_ID",
                            myTaskMasterArrayListFiltered[adapterPosition].id ?: ""
                        )
                        .putExtra(
                            "TASK_MASTER_PROJECT_COMPANY_ID",
                            myTaskMasterArrayListFiltered[adapterPosition].project_company_id ?: ""
                        )
                )
            }
        }

        fun clearAnimation() {
            container.clearAnimation()
        }
    }

    /**
     * The parent is passed so the row gets its layout params, while attachToRoot is false because
     * RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(mContext)
            .inflate(R.layout.child_task_master, viewGroup, false)
        return MyViewHolder(v)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        val taskCompanyNamePreferenceFromSettings =
            localSharedStorage.taskCompanyNamePreferenceFromSettings

        // A setting of 0 hides both company views and any other value shows them; both branches
        // set visibility because a recycled holder may still carry the previous row's state.
        if (taskCompanyNamePreferenceFromSettings == 0) {
            myViewHolder.txtCompanyNameTitle.visibility = View.GONE
            myViewHolder.txtCompanyName.visibility = View.GONE
        } else {
            myViewHolder.txtCompanyNameTitle.visibility = View.VISIBLE
            myViewHolder.txtCompanyName.visibility = View.VISIBLE
        }

        myViewHolder.txtProjectName.text = myTaskMasterArrayListFiltered[position].project_name ?: ""
        myViewHolder.txtCompanyName.text =
            myTaskMasterArrayListFiltered[position].project_company_title ?: ""
        myViewHolder.txtTaskName.text = myTaskMasterArrayListFiltered[position].task_name ?: ""
        // Null dates are passed on as empty strings, so the formatter never receives null.
        myViewHolder.txtStartDate.text = CommonFunction.convertDateFormatForUI(
            myTaskMasterArrayListFiltered[position].start_date ?: ""
        )
        myViewHolder.txtEndDate.text = CommonFunction.convertDateFormatForUI(
            myTaskMasterArrayListFiltered[position].due_date ?: ""
        )
        myViewHolder.txtPriority.text = CommonFunction.setPriorityForUI(
            mContext,
            myTaskMasterArrayListFiltered[position].priority ?: ""
        )

        val arrApproverDetails = myTaskMasterArrayListFiltered[position].approver_details

        // A null or empty approver list counts as neither approved nor rejected and leads to orange.
        myViewHolder.viewApprovalStatus.background.mutate()
        // mutate() above gives this row's background its own drawable state, so setColor does not
        // tint other rows that share the same drawable resource. Only status "1" counts as
        // approved and "2" as rejected; any other value counts as neither. For example, statuses
        // "1", "1", "2" give 2 approvals and 1 rejection out of 3, which match neither total, so
        // the marker turns orange.
        if (arrApproverDetails != null && arrApproverDetails.isNotEmpty()) {
            val maxValue = arrApproverDetails.size

            var overAllCountApprove = 0
            var overAllCountReject = 0

            for (j in 0 until maxValue) {
                when (arrApproverDetails[j].approval_status ?: "") {
                    "1" -> overAllCountApprove += 1
                    "2" -> overAllCountReject += 1
                }
            }

            // Green when every approver approved, red when every approver rejected, orange otherwise
            if (maxValue == overAllCountApprove) {
                (myViewHolder.viewApprovalStatus.background as GradientDrawable)
                    .setColor(ContextCompat.getColor(mContext, R.color.app_material_green))
            } else if (maxValue == overAllCountReject) {
                (myViewHolder.viewApprovalStatus.background as GradientDrawable)
                    .setColor(ContextCompat.getColor(mContext, R.color.app_material_red))
            } else {
                (myViewHolder.viewApprovalStatus.background as GradientDrawable)
                    .setColor(ContextCompat.getColor(mContext, R.color.app_material_orange))
            }
        } else {
            (myViewHolder.viewApprovalStatus.background as GradientDrawable)
                .setColor(ContextCompat.getColor(mContext, R.color.app_material_orange))
        }

        UiUtils.setAnimation(myViewHolder.container, position, -1, mContext)
    }

    override fun getItemCount(): Int {
        // Returns the size of the filtered list, which is 0 when it is empty.
        return if (myTaskMasterArrayListFiltered.isEmpty()) 0 else myTaskMasterArrayListFiltered.size
    }

    fun notifyAdapterDataChanged(modifiedTaskByUserIDAdModelArrayList: ArrayList<MyTaskMasterResponse>) {
        // Both fields keep a reference to the caller's list rather than a copy, and
        // notifyDataSetChanged rebinds every visible row.
        this.myTaskMasterArrayListFiltered = modifiedTaskByUserIDAdModelArrayList
        myTaskMasterArrayList = modifiedTaskByUserIDAdModelArrayList
        notifyDataSetChanged()
    }

    /**
     * Clears any animation that setAnimation started during binding, so a recycled view does not
     * keep running it.
     */
    override fun onViewDetachedFromWindow(holder: MyViewHolder) {
        holder.clearAnimation()
    }

    /**
     * True for null or an empty string; a string made only of spaces counts as non-empty.
     */
    fun checkEmptyString(value: String?): Boolean {
        return value == null || value.isEmpty()
    }
}
