/*
 * RecyclerView adapter that lists an invoice's approvers with each one's approval status. Each row
 * shows the approver's name, with the approval code in parentheses when present, and a status
 * label coloured by its status code. Tapping a row whose status is "2" reports its position
 * through CallBack.showDialog.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.inspectInvoice.Approvals

class ApprovalStatusAd(
    val context: Context,
    val approval: List<Approvals?>,
    val callback: CallBack
) : RecyclerView.Adapter<ApprovalStatusAd.MyViewHolder>() {


    /**
     * The row is inflated without attaching it to parent, since RecyclerView attaches rows itself.
     * Each holder also gets the list and callback it needs for its tap handling.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v = LayoutInflater.from(context).inflate(R.layout.child_approval_status, parent, false)
        return MyViewHolder(v, approval, callback)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val model = approval[position]

        // Null entries are skipped entirely, so a recycled holder keeps the previous row's name
        // and status.
        if (model != null) {

            // Null names become empty strings. For example, first "A", last "B" and code "C7" give
            // "A B (C7)", while first "A", last null and an empty code give "A " with a trailing
            // space.
            val approverName = StringBuilder()
                .append(model.approvalFirstName ?: "")
                .append(" ")
                .append(model.approvalLastName ?: "")
                .append(if (model.approvalCode == null || model.approvalCode!!.isEmpty()) "" else " (" + model.approvalCode + ")")
                .toString()
            holder.txtApprover.text = approverName
            // A null status becomes "". Any value other than "0", "1" or "2" matches no branch and
            // leaves the recycled view's old label and colour.
            when (model.approvalStatus ?: "") {
                "0" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_pending)
                    holder.approvalStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.app_material_orange
                        )
                    )
                }

                "1" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_approve)
                    holder.approvalStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.app_material_green
                        )
                    )
                }

                "2" -> {
                    holder.approvalStatus.text = context.getString(R.string.txt_reject)
                    holder.approvalStatus.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.app_material_red
                        )
                    )
                }

            }
        }




    }

    override fun getItemCount(): Int {
        return approval.size
    }


    /**
     * Holds the same list as the adapter so the tap listener can look up the current item by
     * adapterPosition.
     */
    class MyViewHolder internal constructor(
        itemView: View,
        val approval: List<Approvals?>,
        callback: CallBack
    ) : RecyclerView.ViewHolder(itemView) {
        private val rpvApprovalStatus: RippleView = itemView.findViewById(R.id.rpvApprovalStatus)
        val txtApprover: AppCompatTextView = itemView.findViewById(R.id.txtApprover)
        var approvalStatus: AppCompatTextView = itemView.findViewById(R.id.approvalStatus)

        init {
            // Only rejected approvals open the dialog
            rpvApprovalStatus.setOnRippleCompleteListener { rippleView ->
                val model = approval[adapterPosition]
                if (model != null) {
                    if (model.approvalStatus != null && model.approvalStatus == "2") {
                        // Only the position is passed, so the host must index into its own copy of
                        // the list.
                        callback.showDialog(adapterPosition)
                    }
                }
            }
        }

    }

    interface CallBack {
        fun showDialog(position: Int)
    }
}
