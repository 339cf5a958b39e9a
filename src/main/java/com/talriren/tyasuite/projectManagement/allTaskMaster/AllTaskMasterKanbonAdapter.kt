/*
 * Shows task cards in a drag-and-drop kanban column, one per AllTaskMasterResponse, built on the
 * draglistview DragItemAdapter. The constructor passes the list to setItemList, and each bind
 * reads mItemList by position. A bind copies project, task, dates and priority into the card,
 * shows or hides the company name according to a stored setting, and tints an approval marker
 * based on the task's approver list. The holder passes the grab handle id and the long-press flag
 * to the base holder. Tapping a card opens InspectTaskActivity for the task at that position.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

import com.talriren.tyasuite.R
import com.woxthebox.draglistview.DragItemAdapter
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.allTaskMasterList.AllTaskMasterResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.LocalSharedStorage

/**
 * mLayoutId is the card layout inflated for every row, while mGrabHandleId and mDragOnLongPress
 * only pass through to each holder's base constructor.
 */
class AllTaskMasterKanbonAdapter(val mContext: Context, itemList: List<AllTaskMasterResponse>, private val mLayoutId: Int, private val mGrabHandleId: Int, private val mDragOnLongPress: Boolean) : DragItemAdapter<AllTaskMasterResponse, AllTaskMasterKanbonAdapter.ItemAdapterViewHolder>() {

    /**
     * The settings store is read again on every bind, so a changed company name preference takes
     * effect the next time a card is bound.
     */
    private val localSharedStorage: LocalSharedStorage = LocalSharedStorage.getInstance(mContext)

    init {
        setItemList(itemList)
    }

    /**
     * A null or empty id gives 0; otherwise the string id is parsed as a Long, so "42" yields 42.
     */
    override fun getUniqueItemId(position: Int): Long {
        return if (mItemList[position].id == null) 0
        else if (mItemList[position].id?.isEmpty() == true) 0
        else mItemList[position].id?.toLong() as Long
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemAdapterViewHolder {
        return ItemAdapterViewHolder(LayoutInflater.from(parent.context).inflate(mLayoutId, parent, false))
    }

    override fun onBindViewHolder(myViewHolder: ItemAdapterViewHolder, position: Int) {
        super.onBindViewHolder(myViewHolder, position)

        val allTaskMasterResponse: AllTaskMasterResponse = mItemList[position]

        // The bound response is attached as the tag of the card's layout view.
        myViewHolder.childItemLayout.setTag(allTaskMasterResponse)

        myViewHolder.txtProjectName.text = allTaskMasterResponse.project_name ?: ""

        // A stored preference of 0 hides the company name
        val preCompName : Int = localSharedStorage.taskCompanyNamePreferenceFromSettings
        if(preCompName == 0){
            myViewHolder.txtTtlCompanyName.visibility = View.GONE
            myViewHolder.txtCompanyName.visibility = View.GONE
        }else{
            myViewHolder.txtTtlCompanyName.visibility = View.VISIBLE
            myViewHolder.txtCompanyName.visibility = View.VISIBLE
            myViewHolder.txtCompanyName.text = allTaskMasterResponse.project_company_title ?: ""
        }

        myViewHolder.txtTaskName.text = allTaskMasterResponse.task_name ?: ""
        // A missing date is passed to the formatter as an empty string rather than skipped.
        myViewHolder.txtStartDate.text = CommonFunction.convertDateFormatForUI(allTaskMasterResponse.start_date
                ?: "")
        myViewHolder.txtEndDate.text = CommonFunction.convertDateFormatForUI(allTaskMasterResponse.due_date
                ?: "")
        myViewHolder.txtPriority.text = CommonFunction.setPriorityForUI(mContext, allTaskMasterResponse.priority
                ?: "")

        // These counters are local to this bind, so each card's tally starts from zero.
        var approvedCount = 0
        var pendingCount = 0
        var rejectedCount = 0

        // A null or empty approver list hides the marker.
        if(!allTaskMasterResponse.approver_details.isNullOrEmpty()){
            // Green needs approvals strictly above both other tallies; failing that, orange needs
            // pending above rejected. So 2 approved, 2 pending and 0 rejected gives orange, and a
            // tie between pending and rejected gives red, as does a list with no recognised
            // status.
            myViewHolder.viewApprovalStatus.visibility = View.VISIBLE
            // mutate gives this row's background its own drawable state, so the setColor below
            // does not recolour other cards that share the same background resource.
            myViewHolder.viewApprovalStatus.background.mutate()
            for (i in 0 until allTaskMasterResponse.approver_details.size) {
                // Statuses other than "0", "1" or "2", including null, are counted in none of the
                // three tallies.
                when((allTaskMasterResponse.approver_details[i].approval_status ?: "")){
                    "0" -> {
                        pendingCount += 1
                    }
                    "1" -> {
                        approvedCount += 1
                    }
                    "2" -> {
                        rejectedCount += 1
                    }
                }
            }

            // Colour the status marker by the dominant approval state
            if(approvedCount > pendingCount && approvedCount > rejectedCount){
                (myViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_green))
            }else if(pendingCount > rejectedCount){
                (myViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_orange))
            }else{
                (myViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_red))
            }
        }else{
            // INVISIBLE keeps the marker's space in the card, unlike the GONE used for the company
            // name.
            myViewHolder.viewApprovalStatus.visibility = View.INVISIBLE
        }
    }

    /**
     * The class is inner so the click handler can read the adapter's mItemList and mContext.
     */
    inner class ItemAdapterViewHolder (itemView: View) : DragItemAdapter.ViewHolder (itemView, mGrabHandleId, mDragOnLongPress) {
        val viewApprovalStatus: View = itemView.findViewById(R.id.view_approval_status)

        var txtTtlCompanyName: AppCompatTextView = itemView.findViewById(R.id.txtCompanyNameTitle)
        var txtCompanyName: AppCompatTextView = itemView.findViewById(R.id.txt_company_name)

        var txtProjectName: AppCompatTextView = itemView.findViewById(R.id.txtProjectName)
        var txtTaskName: AppCompatTextView = itemView.findViewById(R.id.ldr_txt_task_name)
        var txtPriority: AppCompatTextView = itemView.findViewById(R.id.txt_priority)
        var txtStartDate: AppCompatTextView = itemView.findViewById(R.id.txt_start_date)
        var txtEndDate: AppCompatTextView = itemView.findViewById(R.id.txt_end_date)

        var childItemLayout: FrameLayout = itemView.findViewById(R.id.child_item_layout)

        init {
            childItemLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // adapterPosition is read at click time, so the task id and project company id
                    // extras come from the item the holder shows at that moment.
                    mContext.startActivity(Intent(mContext, InspectTaskActivity::class.java)
                            .putExtra("TASK_MASTER_TASK_ID", mItemList[adapterPosition].id)
                            .putExtra("TASK_MASTER_PROJECT_COMPANY_ID", mItemList[adapterPosition].project_company_id))
                }
            })
        }
    }
}
