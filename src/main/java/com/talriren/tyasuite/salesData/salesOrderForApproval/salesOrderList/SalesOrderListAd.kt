/*
 * Shows sales orders awaiting approval as a RecyclerView list and opens the chosen order in
 * InspectSalesOrderActivity. The adapter holds one list reference, and the view holders read from
 * it both when binding and when a row is tapped. Binding colours each row's status bar from its
 * approval entries and fills the text fields, with nulls shown as empty text. Calling
 * notifyDataChanged swaps the list and redraws every row.
 */
package com.talriren.tyasuite.salesData.salesOrderForApproval.salesOrderList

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
import com.talriren.tyasuite.salesData.salesOrderForApproval.inspectSalesOrder.InspectSalesOrderActivity
import com.talriren.tyasuite.salesData.salesOrderForApproval.model.salesOrderList.ResponseItem
import com.talriren.tyasuite.utility.CommonFunction

/**
 * The list passed in is held by reference, not copied, so outside changes to it show up only after
 * notifyDataChanged or another notify call.
 */
class SalesOrderListAd(mySalesInvoiceArrayList: ArrayList<ResponseItem>, private val mContext: Context) : RecyclerView.Adapter<SalesOrderListAd.MyViewHolder>() {
    /**
     * Read by onBindViewHolder, getItemCount and the row click listener, so replacing it through
     * notifyDataChanged changes all three at once.
     */
    private var mySalesOrderList: ArrayList<ResponseItem> = mySalesInvoiceArrayList

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself; the
        // parent is still passed so the layout params are resolved.
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_my_sales_invoice_list, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val responseItem = mySalesOrderList[position]
        if (responseItem != null) {
            val invoiceApprovals = responseItem.invoiceApprovals
            if (invoiceApprovals != null) {//Set color
                // Every entry, including null ones, counts toward the total, but only "1" and "2"
                // are tallied. Example: statuses "1", "1", "2" give total 3, approved 2, reject 1,
                // so neither check matches and the bar turns orange.
                val totalStatus = invoiceApprovals.size
                var approved = 0
                var reject = 0
                for (j in invoiceApprovals.indices) {
                    val invoiceApprovalsItem = invoiceApprovals[j]
                    if (invoiceApprovalsItem != null) {
                        // Any other status value, or a null one, adds to neither tally, which
                        // keeps the row orange unless the list is empty.
                        when (invoiceApprovalsItem.approvalStatus) {
                            "1" -> {
                                approved++
                            }
                            "2" -> {
                                reject++
                            }
                        }
                    }
                }
                // mutate gives this row its own drawable state; without it, setColor could also
                // recolour other rows that share the same background resource. The casts below
                // require the layout's background to be a GradientDrawable.
                myViewHolder.viewStatusBar.background.mutate()
                // Approved is checked first, so an empty approval list (total 0, approved 0) shows
                // green rather than red.
                if (totalStatus == approved) {
                    (myViewHolder.viewStatusBar.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_green))
                } else if (totalStatus == reject) {
                    (myViewHolder.viewStatusBar.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_red))
                } else {
                    (myViewHolder.viewStatusBar.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_orange))
                }
            }

            //Set data
            myViewHolder.txtRequestBy.text = StringBuilder().append(responseItem.addedByFirstName ?: "").append(if (responseItem.employeeCode.isNullOrEmpty()) "" else " (" + responseItem.employeeCode + ")").toString()
            // Same format as the requester line: name "Ann" with code "C01" gives "Ann (C01)", and
            // a null or empty code gives just "Ann".
            myViewHolder.txtCustomer.text = StringBuilder().append(responseItem.customerFirstName ?: "").append(if (responseItem.customerCode.isNullOrEmpty()) "" else " (" + responseItem.customerCode + ")").toString()
            myViewHolder.txtInvoiceNo.text = responseItem.salesOrderNo ?: ""
            myViewHolder.txtInvoiceAmount.text = responseItem.totalInvoiceAmount ?: ""
            myViewHolder.txtGrandTotal.text = responseItem.grandTotalInvoiceAmount ?: ""
            // Null dates are passed on as empty strings, so CommonFunction.convertDateFormatForUI
            // always gets a non-null value.
            myViewHolder.txtRaisedDate.text = CommonFunction.convertDateFormatForUI(responseItem.invoiceDate ?: "")
            myViewHolder.txtDueDate.text = CommonFunction.convertDateFormatForUI(responseItem.salesOrderDueDate ?: "")
        }
    }

    override fun getItemCount(): Int {
        return mySalesOrderList.size
    }

    fun notifyDataChanged(mySalesInvoiceArrayList: ArrayList<ResponseItem>){
        // Only the reference is swapped; notifyDataSetChanged then rebinds every visible row, with
        // no per-item change animations.
        this.mySalesOrderList=mySalesInvoiceArrayList
        notifyDataSetChanged()
    }
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * All views are looked up once per holder in init, so binding only sets their values.
         */
        val viewStatusBar: View

        private val rpvMyInvoice: RippleView

        val txtRequestBy: AppCompatTextView
        val txtCustomer: AppCompatTextView
        val txtInvoiceNo: AppCompatTextView
        val txtInvoiceAmount: AppCompatTextView
        val txtGrandTotal: AppCompatTextView
        val txtRaisedDate: AppCompatTextView
        val txtDueDate: AppCompatTextView

        init {
            this.viewStatusBar = itemView.findViewById(R.id.view_status_bar)
            // Kept private because it is used only to attach the click listener below.
            this.rpvMyInvoice = itemView.findViewById(R.id.rpv_my_invoice)

            this.txtRequestBy = itemView.findViewById(R.id.txt_request_by)
            this.txtCustomer = itemView.findViewById(R.id.txt_customer)
            this.txtInvoiceNo = itemView.findViewById(R.id.txt_invoice_no)
            this.txtInvoiceAmount = itemView.findViewById(R.id.txt_invoice_amount)
            this.txtGrandTotal = itemView.findViewById(R.id.txt_grant_total)
            this.txtRaisedDate = itemView.findViewById(R.id.txt_raised_date)
            this.txtDueDate = itemView.findViewById(R.id.txt_due_date)

            // adapterPosition reads the holder's current row at click time, so clicks stay right
            // after the list is replaced. It can be NO_POSITION (-1) while a row is being removed,
            // and such a tap is ignored.
            rpvMyInvoice.setOnRippleCompleteListener {
                val bundle = Bundle()
                val order = mySalesOrderList.getOrNull(adapterPosition) ?: return@setOnRippleCompleteListener
                // InspectSalesOrderActivity gets the order id and the flag "0" inside a Bundle
                // nested under inspectSalesOrderIntent, not as top-level extras, so it must read
                // them from that key.
                bundle.putString(ConstantIntent.salesInvoiceIdBundle, order.id)
                bundle.putString(ConstantIntent.isThisInvoiceNoBundle, "0")
                val intent = Intent(mContext, InspectSalesOrderActivity::class.java)
                intent.putExtra(ConstantIntent.inspectSalesOrderIntent, bundle)
                mContext.startActivity(intent)
            }
        }
    }
}
