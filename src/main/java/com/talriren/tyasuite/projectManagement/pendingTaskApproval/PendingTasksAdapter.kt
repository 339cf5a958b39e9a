/*
 * Binds a list of pending tasks into RecyclerView rows showing project, company, task name,
 * formatted start and due dates, and priority text. Every bind, count and click reads from
 * pendingTaskArrayList. That list starts as the constructor list and is swapped whole by
 * notifyAdapterDataChanged, which then redraws all rows. Tapping a row's ripple view reports that
 * row's id and then its project company id to the ClickListener, as two separate calls in that
 * order. A stored setting decides, on each bind, whether the company views are shown.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.pendingTaskList.PendingTaskListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage
import com.talriren.tyasuite.utility.UiUtils

class PendingTasksAdapter(
    private val mContext: Context,
    private var myTaskMasterArrayList: ArrayList<PendingTaskListResponse>,
    val clickListener: ClickListener
) : RecyclerView.Adapter<PendingTasksAdapter.MyViewHolder>() {


    /**
     * Starts as the same list object passed to the constructor, not a copy. Replacing this
     * reference changes what every row shows and what every click reports.
     */
    private var pendingTaskArrayList: ArrayList<PendingTaskListResponse> = myTaskMasterArrayList

    private var filterRecords: Filter? = null

    private val localSharedStorage: LocalSharedStorage =
        LocalSharedStorage.getInstance(mContext)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(
            R.layout.child_task_master, parent, false
        )

        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // A stored value of 0 hides both company views, and any other value shows them. Both
        // branches set visibility explicitly because holders are recycled, so a row hidden earlier
        // would otherwise carry that state into its new position.
        if (localSharedStorage.getTaskCompanyNamePreferenceFromSettings() == 0) {
            holder.txtCompanyNameTitle.visibility = View.GONE
            holder.txtCompanyName.visibility = View.GONE
        } else {
            holder.txtCompanyNameTitle.visibility = View.VISIBLE
            holder.txtCompanyName.visibility = View.VISIBLE
        }


        // The position stays within range because getItemCount reads the size of this same list.
        val taskRowData = pendingTaskArrayList[position]

        // Null fields become empty strings before they are displayed or passed to the date and
        // priority formatters.
        holder.txtProjectName.text = taskRowData.project_name ?: ""
        holder.txtCompanyName.text = taskRowData.project_company_title ?: ""
        holder.txtTaskName.text = taskRowData.task_name ?: ""
        holder.txtStartDate.text =
            CommonFunction.convertDateFormatForUI(taskRowData.start_date ?: "")
        holder.txtEndDate.text =
            CommonFunction.convertDateFormatForUI(taskRowData.due_date ?: "")

        holder.txtPriority.text =
            CommonFunction.setPriorityForUI(mContext, taskRowData.priority ?: "")

        // An animation is started on every bind. onViewDetachedFromWindow clears it, so a row that
        // scrolls away does not keep running it.
        UiUtils.setAnimation(holder.container, position, -1, mContext)
    }

    override fun getItemCount(): Int {
        return pendingTaskArrayList.size
    }


    /**
     * Stores the caller's list reference rather than copying it. notifyDataSetChanged rebinds
     * every visible row without item-level change animations.
     */
    fun notifyAdapterDataChanged(pendingTaskArrayList: ArrayList<PendingTaskListResponse>) {
        this.pendingTaskArrayList = pendingTaskArrayList
        notifyDataSetChanged()
    }

    override fun onViewDetachedFromWindow(holder: MyViewHolder) {
        holder.clearAnimation()
    }

    /**
     * Returns true for null or zero length. For null, the safe-call comparison with 0 is false, so
     * the explicit null check decides. A string of only spaces returns false.
     */
    fun checkEmptyString(valueString: String?): Boolean {
        val checkFlag: Boolean
        checkFlag = valueString?.length == 0 || valueString == null
        return checkFlag
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var container: View = view

        val viewApprovalStatus: View = container.findViewById(R.id.viewApprovalStatus)

        //txt view
        val txtCompanyNameTitle: AppCompatTextView = container.findViewById(R.id.txtCompanyNameTitle)
        val txtCompanyName: AppCompatTextView = container.findViewById(R.id.txtCompanyName)
        val txtProjectName: AppCompatTextView = container.findViewById(R.id.txtProjectName)
        val txtTaskName: AppCompatTextView = container.findViewById(R.id.txtTaskName)
        val txtPriority: AppCompatTextView = container.findViewById(R.id.txtPriority)
        val txtStartDate: AppCompatTextView = container.findViewById(R.id.txtStartDate)
        val txtEndDate: AppCompatTextView = container.findViewById(R.id.txtEndDate)

        //rpvView
        private val rpvSelectTask: RippleView = container.findViewById(R.id.rpvSelectTask)

        /**
         * The listener is registered once per holder, not on each bind, so it looks up
         * adapterPosition at tap time to find the row currently shown.
         */
        init {
            rpvSelectTask.setOnRippleCompleteListener {
                // NO_POSITION means the holder no longer maps to a row, so the tap is dropped
                // without notifying the listener.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnRippleCompleteListener
                // Missing values are sent as empty strings. A receiver needing both values gets
                // the id first and must wait for the projectCompanyId call.
                clickListener.id(pendingTaskArrayList[adapterPosition].id ?: "")
                clickListener.projectCompanyId(
                    pendingTaskArrayList[adapterPosition].project_company_id ?: ""
                )
            }

            // Hidden once when the holder is created. onBindViewHolder never touches it, so it
            // stays hidden on every row.
            viewApprovalStatus.visibility = View.GONE
        }

        fun clearAnimation() {
            container.clearAnimation()
        }
    }

    interface ClickListener {
        fun id(id: String)
        fun projectCompanyId(projectCompanyId: String)
    }

    interface SelectedTaskClickListener {
        fun selectedTaskId(taskID : String, projectCompanyId : String)
    }
}
