/*
 * Lists a task's approvers in a RecyclerView, showing each approver's name, an optional employee
 * code and a colored status label. A tap on a rejected entry asks the callback to show a dialog.
 * onCreateViewHolder gives every holder the same approval list and callback. Each holder's ripple
 * listener reads the entry at its current adapter position, while onBindViewHolder fills the name
 * and status from that same list. The list must therefore stay in step with what the adapter has
 * been told.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.inspectTask.Approver_details

class ApprovalStatusAd(

    val context: Context,
    val approval: List<Approver_details?>,
    val callback: CallBack

) :
    RecyclerView.Adapter<ApprovalStatusAd.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view: View =
            LayoutInflater.from(context).inflate(R.layout.child_approval_status, parent, false)
        return MyViewHolder(view, approval, callback)
    }


    /**
     * The holder keeps the whole list rather than a position captured at bind time, so a tap
     * resolves to whichever entry the holder shows when the ripple finishes.
     */
    class MyViewHolder(itemView: View, val approval: List<Approver_details?>, callback: CallBack) :
        RecyclerView.ViewHolder(itemView) {


        private val rpvApprovalStatus: RippleView = itemView.findViewById(R.id.rpvApprovalStatus)
        val txtApprover: AppCompatTextView = itemView.findViewById(R.id.txtApprover)
        var approvalStatus: AppCompatTextView = itemView.findViewById(R.id.approvalStatus)

        init{

            rpvApprovalStatus.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
                override fun onComplete(rippleView: RippleView?) {
                    // A holder that is detached or pending removal reports NO_POSITION (-1), and
                    // indexing the list with it would throw, so such taps are ignored.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    approval.get(adapterPosition)?.apply {
                        // Only status "2", which onBindViewHolder labels as rejected, opens the
                        // dialog; taps on pending or approved rows do nothing.
                        if (approval_status != null && approval_status == "2") {
                            callback.showDialog(adapterPosition)}
                    }

                }
            })
        }

    }



    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        approval.let {
            it[position]?.apply {
                // First name, a space, last name, then " (code)" if a code exists; e.g. first "A",
                // last null, code "E1" gives "A  (E1)" with two spaces.
                holder.txtApprover.text = 
                        "${approver_first_name ?: ""} ${approver_last_name ?: ""}${
                            if (approver_employeecode.isNullOrEmpty()) "" else " (${approver_employeecode})"
                        }"
                        
                // A null status becomes "" and, like any value other than "0", "1" or "2", matches
                // no branch, so the label keeps the text and color it had before.
                when(approval_status ?: ""){
                    "0"->{
                        holder.approvalStatus.text = context.getString(R.string.txt_pending)
                        holder.approvalStatus.setTextColor(ContextCompat.getColor(context, R.color.app_material_orange))
                    }
                    "1"->{
                        holder.approvalStatus.text = context.getString(R.string.txt_approve)
                        holder.approvalStatus.setTextColor(ContextCompat.getColor(context, R.color.app_material_green))
                    }
                    "2"->{
                        holder.approvalStatus.text = context.getString(R.string.txt_reject)
                        holder.approvalStatus.setTextColor(ContextCompat.getColor(context, R.color.app_material_red))
                    }
                    
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return approval.size
    }
    /**
     * Both methods have empty default bodies, so implementers override only what they need; this
     * adapter calls only showDialog.
     */
    interface CallBack{
         fun showDialog(position:Int) {}
         fun onItemClick(position: Int) {}
    }

}
