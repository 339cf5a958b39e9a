/*
 * Shows task records as RecyclerView rows with project, optional company, task name, formatted
 * dates, priority and a coloured approval indicator, and opens InspectTaskActivity for a tapped
 * row. Binding, item count and the click handler all read myTaskMasterArrayListFiltered, which
 * starts as the same list object passed to the constructor. notifyAdapterDataChanged points both
 * list fields at a new list and rebinds every row. Whether the company name shows is read from
 * stored settings on each bind. Each bind starts a row animation, and detaching a row clears it.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.AllTaskMasterResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage
import com.talriren.tyasuite.utility.UiUtils

class AllTaskMasterAdapter(internal val mContext: Context, private var myTaskMasterArrayList: ArrayList<AllTaskMasterResponse>)
    : RecyclerView.Adapter<AllTaskMasterAdapter.MyViewHolder>() {


    private val localSharedStorage: LocalSharedStorage = LocalSharedStorage.getInstance(mContext)
    /**
     * Set in init to the very list passed in, so both fields share one object until
     * notifyAdapterDataChanged swaps them.
     */
    internal var myTaskMasterArrayListFiltered: ArrayList<AllTaskMasterResponse>

    private var filterRecords: Filter? = null

    /**
     * Null or "" gives true; a whitespace-only value such as " " gives false.
     */
    fun checkEmptyString(strValue: String?) = strValue == null || strValue.isEmpty()

    init {
        myTaskMasterArrayListFiltered = myTaskMasterArrayList
    }

    interface SelectedTaskClickListener {
        fun selectedTaskId(taskID: kotlin.String, projectCompanyId: kotlin.String)
    }

    inner class MyViewHolder(var container: View) : RecyclerView.ViewHolder(container) {

        val viewApprovalStatus:View = container.findViewById(R.id.viewApprovalStatus)
        val txtCompanyNameTitle: AppCompatTextView = container.findViewById(R.id.txtCompanyNameTitle)
        val txtCompanyName: AppCompatTextView = container.findViewById(R.id.txtCompanyName)
        val txtProjectName: AppCompatTextView = container.findViewById(R.id.txtProjectName)
        val txtTaskName: AppCompatTextView = container.findViewById(R.id.txtTaskName)
        val txtPriority: AppCompatTextView = container.findViewById(R.id.txtPriority)
        val txtStartDate: AppCompatTextView = container.findViewById(R.id.txtStartDate)
        val txtEndDate: AppCompatTextView = container.findViewById(R.id.txtEndDate)

        val rpvSelectTask: RippleView = container.findViewById(R.id.rpvSelectTask)

        init {

            // The position is read when the tap completes, not captured at bind time, so a
            // recycled holder opens the task it shows now. A null id or project company id is sent
            // as an empty string.
            rpvSelectTask.setOnRippleCompleteListener {
                mContext.startActivity(Intent(mContext, InspectTaskActivity::class.java)
                        .putExtra("TASK_MASTER_TASK_ID",
                                myTaskMasterArrayListFiltered[this@MyViewHolder.adapterPosition].id ?: "")
                        .putExtra("TASK_MASTER_PROJECT_COMPANY_ID",
                                myTaskMasterArrayListFiltered[this@MyViewHolder.adapterPosition].project_company_id ?: ""))
            }
        }

        fun clearAnimation() {
            container.clearAnimation()
        }
    }


    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_task_master, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {

        val taskCompanyNamePref = localSharedStorage.taskCompanyNamePreferenceFromSettings

        // Rows are recycled, so both branches set visibility explicitly; setting it in only one
        // branch would let a reused row keep the previous state. A preference of 0 hides the title
        // and value; any other value shows them.
        if (taskCompanyNamePref == 0) {

            // Hide Company Name in List
            myViewHolder.txtCompanyNameTitle.visibility = View.GONE
            myViewHolder.txtCompanyName.visibility = View.GONE
        } else {
            // Show Company Name in List
            myViewHolder.txtCompanyNameTitle.visibility = View.VISIBLE
            myViewHolder.txtCompanyName.visibility = View.VISIBLE
        }

        val item = myTaskMasterArrayListFiltered[position]

        myViewHolder.txtProjectName.text = item.project_name ?: ""
        myViewHolder.txtCompanyName.text = item.project_company_title ?: ""
        myViewHolder.txtTaskName.text = item.task_name ?: ""

        // A null date is passed to the formatter as an empty string rather than null.
        myViewHolder.txtStartDate.text = CommonFunction.convertDateFormatForUI(item.start_date ?: "")
        myViewHolder.txtEndDate.text = CommonFunction.convertDateFormatForUI(item.due_date ?: "")

        myViewHolder.txtPriority.text = CommonFunction.setPriorityForUI(mContext, item.priority ?: "")


        // Calculate Task Approval Status (Color Indicator)
        val approverDetails = item.approver_details

        // A null or empty approver list skips the colour step and hides the indicator.
        if (!approverDetails.isNullOrEmpty()) {

            myViewHolder.viewApprovalStatus.visibility = View.VISIBLE
            // mutate() gives this view its own drawable state, so the setColor calls below tint
            // only this row and not other views sharing the same background resource.
            myViewHolder.viewApprovalStatus.background.mutate()

            var countApproved = 0
            var countRejected = 0

            // Status "1" counts as approved and "2" as rejected; "0", a null status (read as "")
            // and any other value add to neither count.
            for (j in approverDetails.indices) {

                val approveStatus: String = approverDetails[j].approval_status ?: ""

                when(approveStatus) {
                    "0" -> {
                        // Nothing
                    }
                    "1" -> {
                        countApproved += 1
                    }
                    "2" -> {
                        countRejected += 1
                    }
                    else -> {

                    }
                }
            }

            // The list is non-empty here, so green and red cannot both match. For example,
            // statuses 1,1,1 give green, 2,2 give red, and 1,2 or 1,0 give orange.
            if (approverDetails.size == countApproved) {
                // Green Color

                val colorGreen = ContextCompat.getColor(mContext, R.color.app_material_green)
                val drawable1 = myViewHolder.viewApprovalStatus.background as GradientDrawable
                drawable1.setColor(colorGreen)
            } else if (approverDetails.size == countRejected) {
                // Red Color

                val colorRed = ContextCompat.getColor(mContext, R.color.app_material_red)
                val drawable1 = myViewHolder.viewApprovalStatus.background as GradientDrawable
                drawable1.setColor(colorRed)
            } else {
                // Orange Color

                val colorOrange = ContextCompat.getColor(mContext, R.color.app_material_orange)
                val drawable1 = myViewHolder.viewApprovalStatus.background as GradientDrawable
                drawable1.setColor(colorOrange)
            }
        } else {
            // INVISIBLE keeps the indicator's space, so row layout stays the same with or without
            // approvers.
            myViewHolder.viewApprovalStatus.visibility = View.INVISIBLE
        }
        UiUtils.setAnimation(myViewHolder.container, position, -1, mContext)
    }

    /**
     * The count comes from the filtered list, so only its rows are bound.
     */
    override fun getItemCount(): Int = if (myTaskMasterArrayListFiltered.isEmpty()) 0 else myTaskMasterArrayListFiltered.size


    override fun onViewDetachedFromWindow(holder: MyViewHolder) {
        // Stops the animation started in onBindViewHolder, so a row that scrolls away does not
        // keep animating when it is reused.
        holder.clearAnimation()
    }

    /**
     * The new list is stored, not copied, so later changes to it by the caller appear after the
     * next notify. notifyDataSetChanged rebinds every row.
     */
    fun notifyAdapterDataChanged(modifiedTaskByUserIDAdModelArrayList: ArrayList<AllTaskMasterResponse>) {
        this.myTaskMasterArrayList = modifiedTaskByUserIDAdModelArrayList
        this.myTaskMasterArrayListFiltered = modifiedTaskByUserIDAdModelArrayList
        notifyDataSetChanged()
    }
}
