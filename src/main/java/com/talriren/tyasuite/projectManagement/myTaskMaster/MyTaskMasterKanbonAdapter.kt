/*
 * Shows task cards on a drag-and-drop board through DragItemAdapter, which holds the rows in
 * mItemList and needs a numeric id for each row. Each bind fills the card's text from a
 * MyTaskMasterResponse, showing null fields as empty text, and shows or hides the company row
 * based on a stored setting. It also colors an approval dot by counting the approver states. The
 * view holder keeps the dot's original drawable state so that rows with no approvers can be reset
 * after recycling, and tapping a card opens InspectTaskActivity for that row's task.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.woxthebox.draglistview.DragItemAdapter
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.myTaskMasterList.MyTaskMasterResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage

/**
 * mLayoutId is inflated for every row, while mGrabHandleId and mDragOnLongPress go to each
 * DragItemAdapter.ViewHolder and decide how a drag starts.
 */
class MyTaskMasterKanbonAdapter(
    val mContext: Context,
    list: List<MyTaskMasterResponse>,
    private val mLayoutId: Int,
    private val mGrabHandleId: Int,
    private val mDragOnLongPress: Boolean
) : DragItemAdapter<MyTaskMasterResponse, MyTaskMasterKanbonAdapter.ItemAdapterViewHolder>() {

    private val localSharedStorage: LocalSharedStorage =
        LocalSharedStorage.getInstance(mContext)


    init {
        // Hands the list to DragItemAdapter, and every other method reads rows back through
        // mItemList.
        itemList = list
    }

    /**
     * Ids must be numeric strings: "42" gives 42L, while a null or empty id gives 0, so every such
     * row shares id 0.
     */
    override fun getUniqueItemId(position: Int): Long {
        return if (mItemList[position].id != null) {
            if ((mItemList[position].id as String).isNotEmpty()) {
                (mItemList[position].id as String).toLong()
            } else {
                0
            }
        } else {
            0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapterViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(mLayoutId, parent, false)
        return ItemAdapterViewHolder(view)
    }

    override fun onBindViewHolder(holder: ItemAdapterViewHolder, position: Int) {
        // Runs DragItemAdapter's own binding before the card fields are filled.
        super.onBindViewHolder(holder, position)
        val item = mItemList[position]
        holder.childItemLayout.tag = item

        // A null name shows as empty text, and the fields below use the same null-to-empty rule.
        holder.txtProjectName.text = (if (item.project_name == null) "" else item.project_name)!!

        // A setting of 0 hides both the company label and its value; any other value shows both
        // and fills in the value.
        if (localSharedStorage.taskCompanyNamePreferenceFromSettings == 0) {
            holder.txtTtlCompanyName.visibility = View.GONE
            holder.txtCompanyName.visibility = View.GONE
        } else {
            holder.txtTtlCompanyName.visibility = View.VISIBLE
            holder.txtCompanyName.visibility = View.VISIBLE
            holder.txtCompanyName.text = (if (item.project_company_title == null) "" else item.project_company_title)!!
        }

        holder.txtTaskName.text = (if (item.task_name == null) "" else item.task_name)!!
        // A null date reaches the formatter as an empty string, not as null.
        holder.txtStartDate.text = CommonFunction.convertDateFormatForUI(staDate = if (item.start_date == null) "" else item.start_date!!)
        holder.txtEndDate.text = CommonFunction.convertDateFormatForUI(staDate = if (item.due_date == null) "" else item.due_date!!)
        holder.txtPriority.text = CommonFunction.setPriorityForUI(
            context = mContext,
            priorityStatus = if (item.priority == null) "" else item.priority!!
        )


        //0-Pending/Waiting For Approval, 1-Approved, 2-Reopened
        if (item.approver_details != null) {
            // Statuses other than "0", "1" and "2" are not counted anywhere.
            var pendingCount = 0
            var approvedCount = 0
            var rejectedCount = 0
            for (item1 in item.approver_details!!) {
                when (item1.approval_status) {
                    "1" -> approvedCount += 1
                    "0" -> pendingCount += 1
                    "2" -> rejectedCount += 1
                }
            }
            // Green needs approvals strictly above both other counts. With 2 approved, 1 pending
            // and 1 rejected the dot is green. With 1 approved and 1 pending it falls through to
            // the next test and turns orange. An empty approver list leaves every count at 0 and
            // ends red.
            if (approvedCount > pendingCount && approvedCount > rejectedCount) {
                // The cast needs the dot's background to be a GradientDrawable, and because the
                // holder mutated it, recoloring changes only this row.
                val background: Drawable = holder.viewApprovalStatus.background
                (background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.app_material_green
                    )
                )
            } else if (pendingCount > rejectedCount) {
                val background: Drawable = holder.viewApprovalStatus.background
                (background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.app_material_orange
                    )
                )
            } else {
                val background: Drawable = holder.viewApprovalStatus.background
                (background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.app_material_red
                    )
                )
            }
        } else {
            // A recycled holder may still carry an earlier row's color, so a fresh copy of the
            // original drawable replaces it.
            holder.viewApprovalStatus.background = holder.defaultApprovalStatusState?.newDrawable()?.mutate()
        }
    }

    inner class ItemAdapterViewHolder(itemView: View) :
        DragItemAdapter.ViewHolder(itemView, mGrabHandleId, mDragOnLongPress) {
        var txtTtlCompanyName: AppCompatTextView
        var txtCompanyName: AppCompatTextView
        var txtTaskName: AppCompatTextView
        var txtProjectName: AppCompatTextView
        var txtPriority: AppCompatTextView
        var txtStartDate: AppCompatTextView
        var txtEndDate: AppCompatTextView
        var childItemLayout: FrameLayout
        val viewApprovalStatus: View
        /**
         * Captured before the background is mutated, so it records the drawable as inflated.
         */
        val defaultApprovalStatusState: Drawable.ConstantState?


        init {
            txtTtlCompanyName = itemView.findViewById(R.id.txtCompanyNameTitle)
            txtCompanyName = itemView.findViewById(R.id.txt_company_name)
            txtProjectName = itemView.findViewById(R.id.txtProjectName)
            txtTaskName = itemView.findViewById(R.id.ldr_txt_task_name)
            txtPriority = itemView.findViewById(R.id.txt_priority)
            txtStartDate = itemView.findViewById(R.id.txt_start_date)
            txtEndDate = itemView.findViewById(R.id.txt_end_date)
            childItemLayout = itemView.findViewById(R.id.child_item_layout)
            viewApprovalStatus = itemView.findViewById(R.id.view_approval_status)
            defaultApprovalStatusState = viewApprovalStatus.background?.constantState
            // Gives this view its own drawable state, so setColor during binding does not change
            // other views built from the same resource.
            viewApprovalStatus.background?.mutate()
            // adapterPosition is read at click time, not bind time, so the extras match the row's
            // current position after drags. It is -1 while the row is detached, and such a tap is
            // ignored.
            childItemLayout.setOnClickListener {
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                // Sends the task id and project company id as extras under fixed string keys.
                mContext.startActivity(
                    Intent(mContext, InspectTaskActivity::class.java)
                        .putExtra(
                            "TASK_MASTER_TASK_ID",
                            mItemList[adapterPosition].id
                        )
                        .putExtra(
                            "TASK_MASTER_PROJECT_COMPANY_ID",
                            mItemList[adapterPosition].project_company_id
                        )
                )
            }
        }
    }
}
