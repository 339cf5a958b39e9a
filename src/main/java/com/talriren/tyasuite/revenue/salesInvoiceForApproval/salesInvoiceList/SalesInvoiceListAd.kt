/*
 * Shows sales invoices as RecyclerView rows with the requester, customer, invoice number, amounts
 * and dates, plus a status bar colored from the invoice's approval entries. The adapter keeps one
 * list reference, and getItemCount, onBindViewHolder and the row click listener all read it.
 * notifyDataChanged swaps that reference and redraws every row. When the ripple on a row finishes,
 * InspectSalesInvoiceActivity opens with that invoice's id.
 */
package com.talriren.tyasuite.revenue.salesInvoiceForApproval.salesInvoiceList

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
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.inspectSalesInvoice.InspectSalesInvoiceActivity
import com.talriren.tyasuite.revenue.salesInvoiceForApproval.model.salesInvoiceList.ResponseItem
import com.talriren.tyasuite.utility.CommonFunction

class SalesInvoiceListAd(mySalesInvoiceArrayList: ArrayList<ResponseItem>, val mContext: Context) : RecyclerView.Adapter<SalesInvoiceListAd.MyViewHolder>() {

    /**
     * The caller's list is stored by reference, not copied, so changes the caller makes to it show
     * up here without notifyDataChanged.
     */
    private var mySalesOrderList: ArrayList<ResponseItem> = mySalesInvoiceArrayList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.child_my_sales_invoice_list, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val item = mySalesOrderList[position]
        //for status color
        item?.let {
            it.invoiceApprovals?.let {
                // Counters for approved ("1") and declined ("2") entries; "0", other values and
                // null entries are not counted.
                var allActive = 0
                var allDeclined = 0
                if (!it.isNullOrEmpty()) {
                    for (i in 0 until it.size) {
                        val invoiceApprovalItem = it[i]
                        invoiceApprovalItem?.let {
                            when (it.approvalStatus) {
                                "0" -> {

                                }
                                "1" -> {
                                    allActive++
                                }
                                "2" -> {
                                    allDeclined++
                                }
                                else -> {}
                            }
                        }
                    }
                }
                // mutate() gives this row's drawable its own state, so the setColor calls below do
                // not recolor other views inflated from the same background resource.
                holder.viewStatusBar.background.mutate()
                // Each branch compares the total number of approvals, null entries included, with
                // a counter, and the first match wins. For example, statuses 1, 1, 2 give size 3,
                // active 2 and declined 1, so the bar is orange. An empty list matches allActive
                // (0 == 0) and turns green.
                when (it.size) {
                    allActive -> {
                        (holder.viewStatusBar.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_green))
                    }
                    allDeclined -> {
                        (holder.viewStatusBar.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_red))
                    }
                    else -> {
                        (holder.viewStatusBar.background as GradientDrawable).setColor(ContextCompat.getColor(mContext, R.color.app_material_orange))
                    }
                }
            }
        }
        item?.let {
            val reqBy = StringBuilder()
            reqBy.append(it.addedByFirstName ?: "")
            // The employee code is appended in parentheses only when it is present; otherwise the
            // name stands alone.
            reqBy.append(if (it.employeeCode.isNullOrEmpty()) "" else " (${it.employeeCode})")
            holder.txtRequestBy.text = reqBy.toString()
        }
        item?.let {
            val customer = StringBuilder()
            customer.append(it.customerFirstName ?: "")
            customer.append(if (it.customerCode.isNullOrEmpty()) "" else " (${it.customerCode})")
            holder.txtCustomer.text = customer.toString()
            holder.txtInvoiceNo.text = it.invoiceNo ?: ""
            holder.txtInvoiceAmount.text = it.totalInvoiceAmount ?: ""
            holder.txtGrandTotal.text = it.grandTotalInvoiceAmount ?: ""
            // Null dates become "" before CommonFunction formats them.
            holder.txtRaisedDate.text = CommonFunction.convertDateFormatForUI(it.invoiceDate ?: "")
            holder.txtDueDate.text = CommonFunction.convertDateFormatForUI(it.invoiceDueDate ?: "")
        }


    }

    override fun getItemCount(): Int {
        return mySalesOrderList.size
    }

    /**
     * Replaces the list reference and redraws every row, with no item-level change events.
     */
    fun notifyDataChanged(mySalesInvoiceArrayList: ArrayList<ResponseItem>) {
        mySalesOrderList = mySalesInvoiceArrayList
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val rpvMyInvoice: RippleView = itemView.findViewById(R.id.rpv_my_invoice)

        //StatusView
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
                // Looks up the invoice in the current list when the click happens. If
                // adapterPosition is -1 (no position) or beyond the list, getOrNull returns null
                // and the click is ignored.
                val invoice = mySalesOrderList.getOrNull(adapterPosition) ?: return@setOnRippleCompleteListener
                bundle.putString(ConstantIntent.salesInvoiceIdBundle, invoice.id)
                // Every row opened from this list sends the flag as "0".
                bundle.putString(ConstantIntent.isThisInvoiceNoBundle, "0")
                val intent = Intent(mContext, InspectSalesInvoiceActivity::class.java)
                // The values go inside a nested bundle stored under one intent key, not as
                // separate extras, so the receiving activity must read that bundle first.
                intent.putExtra(ConstantIntent.inspectSalesOrderIntent, bundle)
                mContext.startActivity(intent)

            }
        }

    }
}
