/*
 * Shows each project approval as a list row with the approver's name and a coloured status label.
 * The adapter inflates each row and hands the holder the same approval list and callback. The
 * holder's ripple listener reads the tapped row's status and asks the callback for a dialog only
 * when the status is rejected. Both CallBack methods have empty default bodies, so an implementer
 * overrides only what it needs.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_approvals

class ApprovalStatusAd(
    val context: Context,
    val approval: List<Project_approvals>,
    val callback: CallBack
) :
    RecyclerView.Adapter<ApprovalStatusAd.MyViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val mView = LayoutInflater.from(context).inflate(R.layout.child_approval_status, parent, false)
        return MyViewHolder(view = mView, approval, callback)
    }

    override fun onBindViewHolder(holder: ApprovalStatusAd.MyViewHolder, position: Int) {
        val data = approval[position]
        data?.let {
            // For example, first name "A", last name "B" and code "X1" give "A B (X1)". A null or
            // empty code drops the bracketed part, and null names become empty strings.
            holder.txtApprover.text = "${data.approval_first_name.orEmpty()} ${data.approval_last_name.orEmpty()}" + if (!data.approval_code.isNullOrEmpty()) " (${data.approval_code})" else ""

            // Any other value, including a null status (mapped to ""), matches no branch and
            // leaves the label's text and colour as they were.
            when (data.approval_status.orEmpty()) {
                "0" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_pending)
                    holder.approvalStatus.setTextColor(ContextCompat.getColor(context,R.color.app_material_orange))
                }
                "1" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_approve)
                    holder.approvalStatus.setTextColor(ContextCompat.getColor(context,R.color.app_material_green))
                }
                "2" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_reject)
                    holder.approvalStatus.setTextColor(ContextCompat.getColor(context,R.color.app_material_red))
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return approval.size
    }

    /**
     * The holder keeps its own reference to the list because its click listener must look up the
     * item at the current adapterPosition.
     */
    class MyViewHolder(view: View, val approval: List<Project_approvals?>, callback: CallBack) :
        RecyclerView.ViewHolder(view) {
        val txtApprover: AppCompatTextView = view.findViewById<View>(R.id.txtApprover) as AppCompatTextView
        var approvalStatus: AppCompatTextView = view.findViewById<View>(R.id.approvalStatus) as AppCompatTextView
        private val rpvApprovalStatus: RippleView = view.findViewById<View>(R.id.rpvApprovalStatus) as RippleView

        init {
            // Only rejected approvals ("2") have a reason to show
            rpvApprovalStatus.setOnRippleCompleteListener { view ->
                approval[adapterPosition]?.let {
                    if(it.approval_status != null && it.approval_status == "2")
                        // The position sent is the adapter position, so the callback must index a
                        // list in the same order as this adapter's list.
                        callback.showDialog(adapterPosition)
                }
            }
        }

    }

    interface CallBack {
        /**
         * The empty default bodies let a CallBack implementation leave either method out.
         */
        fun showDialog(position: Int) {}
        fun onAction() {}
    }
}
