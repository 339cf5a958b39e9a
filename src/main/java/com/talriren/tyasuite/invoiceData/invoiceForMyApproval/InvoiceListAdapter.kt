/*
 * Binds invoice summaries into the rows of a RecyclerView and opens the inspection screen when a
 * row is tapped. The adapter keeps one list reference, and both onBindViewHolder and the row tap
 * handler read it, so replacing it through notifyAdapterDataChanged changes what is shown and what
 * a tap opens. Each bind builds the vendor and location labels and formats the date through
 * CommonFunction. It also counts approval statuses to tint the row's status marker green, orange
 * or red. The view holder looks up its views once and sets the tap to start
 * InspectInvoiceAndApproveActivity with the row's invoice id.
 */
package com.talriren.tyasuite.invoiceData.invoiceForMyApproval

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.invoiceData.invoiceForMyApproval.model.invoiceList.InvoiceListResponse
import com.talriren.tyasuite.utility.CommonFunction

/**
 * Holds the context used to inflate rows, resolve colors and start activities, plus a list
 * reference that can be swapped later; rows are read by position, so every position bound must be
 * within the list's size.
 */
class InvoiceListAdapter(private val mContext: Context, private var invoiceList: ArrayList<InvoiceListResponse>) :
    RecyclerView.Adapter<InvoiceListAdapter.InvoiceListAdapterViewHolder>() {

    override fun getItemCount(): Int {
        return if (invoiceList.isEmpty()) 0 else invoiceList.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): InvoiceListAdapterViewHolder {
        val mView = LayoutInflater.from(mContext).inflate(R.layout.child_invoice_list, viewGroup, false)
        return InvoiceListAdapterViewHolder(mView)
    }

    override fun onBindViewHolder(invoiceListAdapterViewHolder: InvoiceListAdapterViewHolder, i: Int) {
        val invoiceListResponse: InvoiceListResponse = invoiceList[i]
        var vendorName: StringBuilder = StringBuilder()
        // Null name parts count as empty and are joined exactly as given; the vendor code is added
        // in parentheses whenever it is not null, so code V7 adds " (V7)".
        vendorName.append(invoiceListResponse.vendorFirstName ?: "")
        vendorName.append(invoiceListResponse.vendorLastName ?: "")
        invoiceListResponse.vendorCode?.let {
            vendorName.append(" ($it)")
        }
        invoiceListAdapterViewHolder.txtVendorName.text = vendorName.toString()
        invoiceListAdapterViewHolder.txtInvoiceNumber.text = invoiceListResponse.invoiceNo ?: ""
        invoiceListAdapterViewHolder.txtAmountInclusiveTax.text = invoiceListResponse.invoiceAmount ?: ""
        // A null date is passed on as an empty string; the shown text is whatever CommonFunction
        // returns for it.
        invoiceListAdapterViewHolder.txtInvoiceDate.text =
            CommonFunction.convertDateFormatForUI(invoiceListResponse.invoiceDate ?: "")

        var locationBuilder = StringBuilder()
        locationBuilder.append(invoiceListResponse.location ?: "")
        // The nine-digit code is added only when it is neither null nor empty, so location Pune
        // with code 123456789 shows "Pune (123456789)", and Pune with no code shows just "Pune".
        locationBuilder.append(
            if (invoiceListResponse.location9digitCode.isNullOrEmpty()) "" else " (${invoiceListResponse.location9digitCode})"
        )
        invoiceListAdapterViewHolder.txtLocation.text = locationBuilder

        // When approvals is null, nothing below runs and the marker's color is left as it was.
        invoiceListResponse.approvals?.let {
            var approvedStatusCount = 0
            var rejectStatusCount = 0
            var pendingStatusCount = 0
            // "1" counts as approved, "2" as rejected, anything else as pending
            for (i in it.indices) {
                when (it[i].approvalStatus) {
                    "1" -> {
                        approvedStatusCount += 1
                    }
                    "2" -> {
                        rejectStatusCount += 1
                    }
                    else -> {
                        pendingStatusCount += 1
                    }
                }
            }

            it.let {
                when {
                    // All approved picks green, all rejected picks red, and any mix picks orange;
                    // an empty list matches the first branch because 0 equals its size.
                    approvedStatusCount == it.size -> {
                        (invoiceListAdapterViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.app_material_green)
                        )
                    }

                    rejectStatusCount == it.size -> {
                        (invoiceListAdapterViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.app_material_red)
                        )
                    }

                    else -> {
                        (invoiceListAdapterViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(
                            ContextCompat.getColor(mContext, R.color.app_material_orange)
                        )
                    }
                }
            }

            when {
                // This color is applied last. Green needs approvals to outnumber both other
                // counts; otherwise, more pending than rejected gives orange, else red. Statuses
                // 1,1,0 give 2 approved, 1 pending and 0 rejected, which is green. Statuses 1,0
                // tie at 1 approved and 1 pending, so the result falls to orange because 1 pending
                // beats 0 rejected. An empty list has all zeros and ends red.
                approvedStatusCount > pendingStatusCount && approvedStatusCount > rejectStatusCount -> {
                    (invoiceListAdapterViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(
                        ContextCompat.getColor(mContext, R.color.app_material_green)
                    )
                }
                pendingStatusCount > rejectStatusCount -> {
                    (invoiceListAdapterViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(
                        ContextCompat.getColor(mContext, R.color.app_material_orange)
                    )
                }
                else -> {
                    (invoiceListAdapterViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(
                        ContextCompat.getColor(mContext, R.color.app_material_red)
                    )
                }
            }
        }
    }

    fun notifyAdapterDataChanged(arrayList: ArrayList<InvoiceListResponse>) {
        // Stores the given list itself rather than a copy, then rebinds every row; the tap handler
        // indexes this same field, so later taps use the new list.
        invoiceList = arrayList
        notifyDataSetChanged()
    }

    inner class InvoiceListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rpvSelectInvoice: RippleView = itemView.findViewById(R.id.rpvSelectInvoice)
        val viewApprovalStatus: View = itemView.findViewById(R.id.viewApprovalStatus)
        val txtVendorName: AppCompatTextView = itemView.findViewById(R.id.txtVendorName)
        val txtInvoiceNumber: AppCompatTextView = itemView.findViewById(R.id.txtInvoiceNumber)
        val viewDividerDate: View = itemView.findViewById(R.id.viewCenterDivider)
        val txtLocation: AppCompatTextView = itemView.findViewById(R.id.txtLocation)
        val txtAmountInclusiveTax: AppCompatTextView = itemView.findViewById(R.id.txtAmountInclusiveTax)
        val txtInvoiceDate: AppCompatTextView = itemView.findViewById(R.id.txtInvoiceDate)

        init {
            // Mutating gives this row's background its own drawable state, so setColor in
            // onBindViewHolder tints only this row and not every view that shares the drawable
            // resource.
            viewApprovalStatus.background.mutate()
            rpvSelectInvoice.setOnRippleCompleteListener {
                // A tap can arrive while the holder has no adapter position, for example after its
                // item was removed; indexing the list with that -1 value would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnRippleCompleteListener
                val intent = Intent(mContext, InspectInvoiceAndApproveActivity::class.java)
                // The invoice is looked up when tapped, not when bound, so the id comes from the
                // list as it is at that moment.
                intent.putExtra("INSPECT_INVOICE_INVOICE_ID", invoiceList[adapterPosition].id)
                mContext.startActivity(intent)
            }
        }
    }
}
