/*
 * Lists invoice summaries in a RecyclerView and opens an invoice's detail screen when a row is
 * tapped. Each bind fills the row's text views and tints its approval marker from that row's
 * approvals. notifyAdapterDataChanged can swap out the whole invoiceList. The view holder's tap
 * handler reads the same invoiceList field by adapter position, and passes the tapped invoice's id
 * to InspectInvoiceActivity as an intent extra.
 */
package com.talriren.tyasuite.invoiceData.myInvoiceSummary

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.invoiceData.myInvoiceSummary.model.invoiceList.InvoiceListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.UiUtils
import android.content.Intent

class InvoiceListAdapter(
    private val mContext: Context, private var invoiceList: ArrayList<InvoiceListResponse>
) : RecyclerView.Adapter<InvoiceListAdapter.InvoiceListAdapterViewHolder>() {

    override fun getItemCount(): Int {
        var count = if (invoiceList.isNotEmpty()) invoiceList.size else 0
        return count
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup, i: Int
    ): InvoiceListAdapterViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.child_invoice_list, viewGroup, false)
        return InvoiceListAdapterViewHolder(view)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(invoiceListAdapterViewHolder: InvoiceListAdapterViewHolder, i: Int) {
        val invoiceListResponse = invoiceList[i]
        val vendorData = StringBuilder()
        // First and last names are appended with no separator, then any non-null vendor code in
        // parentheses; e.g. "A", "B" and code "V1" give "AB (V1)".
        vendorData.append(invoiceListResponse.vendorFirstName ?: "")
            .append(invoiceListResponse.vendorLastName ?: "")
        if (invoiceListResponse.vendorCode != null) {
            vendorData.append(" (${invoiceListResponse.vendorCode})")
        }
        invoiceListAdapterViewHolder.txtVendorName.text = vendorData.toString()

        invoiceListAdapterViewHolder.txtInvoiceNumber.text = invoiceListResponse.invoiceNo ?: ""
        invoiceListAdapterViewHolder.txtAmountInclusiveTax.text = invoiceListResponse.invoiceAmount ?: ""
        // A null date is passed as an empty string, and a null result from the formatter also
        // shows as empty text.
        invoiceListAdapterViewHolder.txtInvoiceDate.text = (CommonFunction.convertDateFormatForUI(
            invoiceListResponse.invoiceDate ?: ""
        ) ?: "")

        val locationData = StringBuilder()
        locationData.append(invoiceListResponse.location ?: "")
            .append(
                if (!invoiceListResponse.location9digitCode.isNullOrEmpty()) " (${invoiceListResponse.location9digitCode})" else ""
            )
        invoiceListAdapterViewHolder.txtLocation.text = locationData

        // Counts start at zero on every bind. A status other than "1" or "2", or a null one,
        // counts toward neither, so any such entry makes the marker orange.
        var approveStatusCount = 0
        var rejectStatusCount = 0
        // When approvals is null the marker is not recoloured, so it keeps the colour from the
        // last row this holder showed.
        invoiceListResponse.approvals?.let {
            for (j in it.indices) {
                when (it[j].approvalStatus ?: "") {
                    "1" -> {
                        approveStatusCount += 1
                    }
                    "2" -> {
                        rejectStatusCount += 1
                    }
                }
            }
            // Green when every approval is approved, red when every one is rejected, orange otherwise
            when {
                // The approved check runs first, so an empty approvals list (size 0 equals both
                // counts) turns green. Three approvals with statuses "1", "1", "2" match neither
                // count and fall to orange.
                it.size == approveStatusCount -> {
                    (invoiceListAdapterViewHolder.viewApprovalStatus.background as GradientDrawable).setColor(
                        ContextCompat.getColor(mContext, R.color.app_material_green)
                    )
                }
                it.size == rejectStatusCount -> {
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
        UiUtils.setAnimation(invoiceListAdapterViewHolder.itemView, i, -1, mContext)
    }

    /**
     * Stops any animation still running on the row view once it leaves the window, before the
     * holder can be reused.
     */
    override fun onViewDetachedFromWindow(holder: InvoiceListAdapterViewHolder) {
        holder.clearAnimation()
    }

    /**
     * Replaces the list reference and rebinds every row, with no per-item diffing.
     */
    fun notifyAdapterDataChanged(invoiceListResponse: ArrayList<InvoiceListResponse>) {
        this.invoiceList = invoiceListResponse
        notifyDataSetChanged()
    }

    inner class InvoiceListAdapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rpvSelectInvoice: RippleView = itemView.findViewById(R.id.rpvSelectInvoice)
        val viewApprovalStatus = itemView.findViewById<View>(R.id.viewApprovalStatus)
        val txtVendorName = itemView.findViewById<AppCompatTextView>(R.id.txtVendorName)
        val txtInvoiceNumber: AppCompatTextView = itemView.findViewById(R.id.txtInvoiceNumber)
        val viewDividerDate: View = itemView.findViewById(R.id.viewCenterDivider)
        val txtLocation: AppCompatTextView = itemView.findViewById(R.id.txtLocation)
        val txtAmountInclusiveTax: AppCompatTextView = itemView.findViewById(R.id.txtAmountInclusiveTax)
        val txtInvoiceDate: AppCompatTextView = itemView.findViewById(R.id.txtInvoiceDate)

        fun clearAnimation() {
            itemView.clearAnimation()
        }

        init {
            // mutate() gives this row its own drawable state, so setColor in onBindViewHolder
            // tints only this row and not every view sharing the same background resource.
            viewApprovalStatus.background.mutate()
            rpvSelectInvoice.setOnRippleCompleteListener {
                // adapterPosition is NO_POSITION while the holder is removed or not yet laid out,
                // and indexing invoiceList with it would throw.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnRippleCompleteListener
                val intent = Intent(mContext, InspectInvoiceActivity::class.java)
                // The invoice is looked up when the row is tapped, not when it is bound, so after
                // notifyAdapterDataChanged the id comes from the new list.
                intent.putExtra("INSPECT_INVOICE_INVOICE_ID", invoiceList[adapterPosition].id)
                mContext.startActivity(intent)
            }
        }
    }
}
