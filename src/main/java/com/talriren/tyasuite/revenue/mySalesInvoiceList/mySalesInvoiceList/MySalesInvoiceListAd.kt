/*
 * Binds each MySalesInvoiceListResponse to a child_my_sales_invoice_list row. The row's status bar
 * is coloured from a tally of the invoice's approval statuses. The requester and customer names
 * get their codes appended, the amounts are shown as received, and the dates pass through
 * convertDateFormatForUI. The adapter reads the list it was given or last received through
 * notifyDataChanged. A tap resolves the row at click time and opens the invoice screen with the
 * invoice id.
 */
package com.talriren.tyasuite.revenue.mySalesInvoiceList.mySalesInvoiceList

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.constants.ConstantIntent
import com.talriren.tyasuite.revenue.mySalesInvoiceList.inspectSalesInvoice.InspectSalesInvoiceActivity
import com.talriren.tyasuite.revenue.mySalesInvoiceList.model.mySalesInvoiceList.MySalesInvoiceListResponse
import com.talriren.tyasuite.utility.CommonFunction

/** Rows of the employee's sales invoices; a tap opens the invoice. */
class MySalesInvoiceListAd(
    mySalesInvoiceArrayList: ArrayList<MySalesInvoiceListResponse>,
    private val mContext: Context
) : RecyclerView.Adapter<MySalesInvoiceListAd.MyViewHolder>() {

    /**
     * This holds the caller's ArrayList itself, so changes the owner makes to it appear only after
     * a notify call.
     */
    private var mySalesInvoiceList: ArrayList<MySalesInvoiceListResponse> = mySalesInvoiceArrayList

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rpvMyInvoice: RippleView = itemView.findViewById(R.id.rpv_my_invoice)
        val viewStatusBar: View = itemView.findViewById(R.id.view_status_bar)
        val txtRequestBy: AppCompatTextView = itemView.findViewById(R.id.txt_request_by)
        val txtCustomer: AppCompatTextView = itemView.findViewById(R.id.txt_customer)
        val txtInvoiceNo: AppCompatTextView = itemView.findViewById(R.id.txt_invoice_no)
        val txtInvoiceAmount: AppCompatTextView = itemView.findViewById(R.id.txt_invoice_amount)
        val txtGrandTotal: AppCompatTextView = itemView.findViewById(R.id.txt_grant_total)
        val txtRaisedDate: AppCompatTextView = itemView.findViewById(R.id.txt_raised_date)
        val txtDueDate: AppCompatTextView = itemView.findViewById(R.id.txt_due_date)

        init {
            rpvMyInvoice.setOnRippleCompleteListener {
                val bundle = Bundle()
                // adapterPosition is -1 while a row is being removed or re-laid out. getOrNull
                // then returns null, so that tap does nothing instead of throwing.
                val invoice = mySalesInvoiceList.getOrNull(adapterPosition) ?: return@setOnRippleCompleteListener
                bundle.putString(ConstantIntent.salesInvoiceIdBundle, invoice.id)
                bundle.putString(ConstantIntent.isThisInvoiceNoBundle, "0")
                val intent = Intent(mContext, InspectSalesInvoiceActivity::class.java)
                intent.putExtra(ConstantIntent.inspectSalesOrderIntent, bundle)
                // mContext must be able to start activities. A non-Activity context without
                // FLAG_ACTIVITY_NEW_TASK makes Android throw here.
                mContext.startActivity(intent)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(mContext)
                .inflate(R.layout.child_my_sales_invoice_list, parent, false)
        )
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val myInvoice = mySalesInvoiceList[position]
        var approvedCount = 0
        var rejectedCount = 0
        var pendingCount = 0
        // approval status codes: "1" approved, "2" rejected, "0" pending
        myInvoice.invoiceApprovals?.forEach {
            // Any other status code is not counted at all.
            when (it.approvalStatus) {
                "1" -> approvedCount++
                "2" -> rejectedCount++
                "0" -> pendingCount++
            }
        }
        // Approved must strictly beat both other counts. For example, 2 approved, 2 pending and 0
        // rejected is a tie, so the second test (2 > 0) gives orange. With no approvals, all
        // counts are 0 and the bar is red.
        val colour = if (approvedCount > pendingCount && approvedCount > rejectedCount) {
            R.color.app_material_green
        } else if (pendingCount > rejectedCount) {
            R.color.app_material_orange
        } else {
            R.color.app_material_red
        }
        // Drawables inflated from the same resource share their state. mutate() gives this row its
        // own copy, so the colour doesn't spread to other rows. The cast needs the background to
        // be a shape (GradientDrawable).
        holder.viewStatusBar.background.mutate()
        (holder.viewStatusBar.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, colour))

        // With no first name and code E12, this shows " (E12)" with a leading space. A null or
        // empty code adds nothing.
        holder.txtRequestBy.text = (myInvoice.addedByFirstName ?: "") +
                if (myInvoice.employeeCode.isNullOrEmpty()) "" else " (${myInvoice.employeeCode})"
        holder.txtCustomer.text = (myInvoice.customerFirstName ?: "") +
                if (myInvoice.customerCode.isNullOrEmpty()) "" else " (${myInvoice.customerCode})"
        holder.txtInvoiceNo.text = myInvoice.invoiceNo ?: ""
        holder.txtInvoiceAmount.text = myInvoice.totalInvoiceAmount ?: ""
        holder.txtGrandTotal.text = myInvoice.grandTotalInvoiceAmount ?: ""
        holder.txtRaisedDate.text = CommonFunction.convertDateFormatForUI(myInvoice.invoiceDate ?: "")
        holder.txtDueDate.text = CommonFunction.convertDateFormatForUI(myInvoice.invoiceDueDate ?: "")
    }

    override fun getItemCount(): Int {
        return mySalesInvoiceList.size
    }

    /** Replaces the list reference and redraws every row. */
    fun notifyDataChanged(mySalesInvoiceArrayList: ArrayList<MySalesInvoiceListResponse>) {
        // notifyDataSetChanged rebinds every visible row, without item animations.
        mySalesInvoiceList = mySalesInvoiceArrayList
        notifyDataSetChanged()
    }
}
