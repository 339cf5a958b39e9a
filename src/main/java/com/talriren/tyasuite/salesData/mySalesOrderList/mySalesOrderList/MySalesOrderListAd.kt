/*
 * Shows each sales order as a card in a RecyclerView and opens InspectSalesOrderActivity when a
 * card is tapped. onBindViewHolder counts the order's approval statuses and colours the status bar
 * green, orange or red from those counts. For green or orange it also marks the order editable,
 * then fills the text fields. The click listener in MyViewHolder reads that flag from the same
 * list entry, so what it forwards depends on the order having been bound first. notifyDataChanged
 * swaps the whole backing list and redraws every row.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.mySalesOrderList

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
import com.talriren.tyasuite.salesData.mySalesOrderList.inspectSalesOrder.InspectSalesOrderActivity
import com.talriren.tyasuite.salesData.mySalesOrderList.model.mySalesInvoiceList.MySalesInvoiceListResponse
import com.talriren.tyasuite.utility.CommonFunction

class MySalesOrderListAd(
    mySalesInvoiceArrayList: ArrayList<MySalesInvoiceListResponse>,
    private val mContext: Context
) : RecyclerView.Adapter<MySalesOrderListAd.MyViewHolder>() {

    /**
     * Holds the caller's list reference itself, so binding writes allowEditButton back into the
     * caller's objects.
     */
    private var mySalesOrderList: ArrayList<MySalesInvoiceListResponse> = mySalesInvoiceArrayList

    private var allowEdit = false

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



        /**
         * The listener is attached once per holder, and the position is looked up only at tap
         * time. A recycled holder therefore opens whichever order it currently shows.
         */
        init {
            rpvMyInvoice.setOnRippleCompleteListener {
                val bundle = Bundle()
                // getOrNull turns a position of -1, or an index past a list that has since been
                // replaced by a shorter one, into null. The tap is then ignored instead of
                // throwing.
                val order = mySalesOrderList.getOrNull(adapterPosition) ?: return@setOnRippleCompleteListener
                bundle.putString(ConstantIntent.salesInvoiceIdBundle,order.id)
                bundle.putString(ConstantIntent.isThisInvoiceNoBundle,"0")
                bundle.putString(ConstantIntent.isThisInvoiceNoBundle,"0")
                // This value is whatever onBindViewHolder last set on this order.
                bundle.putBoolean(ConstantIntent.inspectSalesOrderEditButtonStatus,order.allowEditButton)

                var intent = Intent(mContext, InspectSalesOrderActivity::class.java)
                intent.putExtra(ConstantIntent.inspectSalesOrderIntent,bundle)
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

        val myInvoice = mySalesOrderList[position]
        if (myInvoice != null) {

            var approvedCount = 0
            var rejectedCount = 0
            var pendingCount = 0


            if (myInvoice.invoiceApprovals != null) {
                if (myInvoice.invoiceApprovals.isNotEmpty()) {
                    for (j in myInvoice.invoiceApprovals.indices) {
                        // approval status codes: "1" approved, "2" rejected, "0" pending
                        when (myInvoice.invoiceApprovals[j].approvalStatus) {
                            "1" -> {
                                approvedCount++
                            }
                            "2" -> {
                                rejectedCount++
                            }
                            "0" -> {
                                pendingCount++
                            }
                        }
                    }
                }
            }
            // mutate gives this view its own drawable state, so setting the colour does not spread
            // to other views sharing the same background resource. The cast below expects that
            // background to be a GradientDrawable.
            holder.viewStatusBar.background.mutate()
            // Example: statuses "1","1","0" give approved 2, pending 1, rejected 0, so the bar is
            // green. "1","0","0","2" give approved 1, pending 2, rejected 1, so it is orange. A
            // tie such as one approved and one rejected falls through to red. Statuses other than
            // "0", "1" or "2" are not counted.
            if (approvedCount > pendingCount && approvedCount > rejectedCount) {
                (holder.viewStatusBar.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.app_material_green
                    )
                )
                // The green and orange branches set this to true. The red branch leaves the flag
                // unchanged.
                myInvoice.allowEditButton = true
            } else if (pendingCount > rejectedCount) {
                (holder.viewStatusBar.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.app_material_orange
                    )
                )
                myInvoice.allowEditButton = true
            } else {
                (holder.viewStatusBar.background as GradientDrawable).setColor(
                    ContextCompat.getColor(
                        mContext,
                        R.color.app_material_red
                    )
                )
            }

            // Joins the name with the code in brackets only when the code is non-empty. For
            // example, a name plus code "E12" gives "name (E12)", and with no code it gives just
            // the name. A null name becomes an empty string.
            holder.txtRequestBy.text = ((if (myInvoice.addedByFirstName != null) myInvoice.addedByFirstName else "")
                    + if (myInvoice.employeeCode != null && myInvoice.employeeCode.isNotEmpty()) " (".plus(myInvoice.employeeCode) + ")" else "")
            holder.txtCustomer.text = ((if (myInvoice.customerFirstName != null) myInvoice.customerFirstName else "")
                    + if (myInvoice.customerCode != null && myInvoice.customerCode.isNotEmpty()) " (".plus(myInvoice.customerCode) + ")" else "")

            holder.txtInvoiceNo.text = if (myInvoice.sales_order_no != null) myInvoice.sales_order_no else ""
            holder.txtInvoiceAmount.text = if (myInvoice.totalInvoiceAmount != null) myInvoice.totalInvoiceAmount else ""
            holder.txtGrandTotal.text = if (myInvoice.grandTotalInvoiceAmount != null) myInvoice.grandTotalInvoiceAmount else ""
            // Null dates are passed as an empty string, so convertDateFormatForUI always gets a
            // String.
            holder.txtRaisedDate.text = CommonFunction.convertDateFormatForUI(if (myInvoice.invoiceDate != null) myInvoice.invoiceDate else "")
            holder.txtDueDate.text = CommonFunction.convertDateFormatForUI(if (myInvoice.invoiceDueDate != null) myInvoice.invoiceDueDate else "")
        }
    }

    /**
     * The count follows whichever list was set last by the constructor or notifyDataChanged.
     */
    override fun getItemCount(): Int {
        return mySalesOrderList.size
    }

    fun notifyDataChanged(mySalesInvoiceArrayList: ArrayList<MySalesInvoiceListResponse>) {
        // Takes the new reference rather than a copy. notifyDataSetChanged then rebinds all rows,
        // so colours and edit flags are recalculated for the new orders.
        mySalesOrderList = mySalesInvoiceArrayList
        notifyDataSetChanged()
    }
}
