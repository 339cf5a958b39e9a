/*
 * Shows approval entries as single text rows with a ripple-wrapped tap target, and lets callers
 * narrow the rows with a text query. It holds two lists. The constructor list is the search source
 * and is never reassigned. The filtered field is what counting, binding and clicks read. The
 * filter does a case-insensitive substring match on a worker thread, then publishResults swaps the
 * filtered field and redraws on the UI thread. A tap reports the item at the tapped position of
 * the filtered list through ClickListener.
 */
package com.talriren.tyasuite.revenue.raiseSalesInvoice.dialodAd

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.revenue.raiseSalesInvoice.model.approval.ApprovalsItem

import java.util.Locale

class ApprovalAd (private val approvalsItemList: ArrayList<ApprovalsItem>, private val mContext: Context,
                  private val clickListener: ClickListener
) : RecyclerView.Adapter<ApprovalAd.MyViewHolder>(), Filterable{

    /**
     * Starts as the same list object as the source, so until a filter or setNotifyDataChanged
     * runs, the rows are exactly the constructor list.
     */
    private var approvalsItemListFiltered: ArrayList<ApprovalsItem> = approvalsItemList

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val verticalListItem = LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)
        return MyViewHolder(verticalListItem)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        approvalsItemListFiltered[position].let { itemList ->

            if (itemList != null) {
                val firstName = if (itemList.firstName != null)
                    itemList.firstName
                else ""

                val lastName = if (!itemList.lastName.isNullOrEmpty())
                    " - ${itemList.lastName}"
                else ""

                val employeeCode = if (!itemList.employeeCode.isNullOrEmpty())
                    " (${itemList.employeeCode})"
                else ""
                // Joins the parts so that missing ones leave no separator. For example, firstName
                // "X", lastName "Y" and employeeCode "E1" give "X - Y (E1)", and with lastName
                // empty the result is "X (E1)".
                holder.txtValue.text = "$firstName$lastName$employeeCode"
            }

            holder.rpvListItem.setOnRippleCompleteListener {
                clickListener.response(approvalsItemListFiltered[position])
            }
        }
    }

    override fun getItemCount(): Int {
        return approvalsItemListFiltered.size
    }

    /**
     * Creates the filter once and hands back the same instance on later calls.
     */
    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private var filterRecords: RecordFilter? = null
    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterString = constraint.toString().trim().lowercase(Locale.getDefault())
            val resultList: ArrayList<ApprovalsItem>
            // A blank or all-space query returns the source list itself, which restores every row.
            if (filterString.isEmpty()) {
                resultList = approvalsItemList
            } else {

                val filteredList = ArrayList<ApprovalsItem>()
                for (itemList in approvalsItemList) {
                    if (itemList != null) {
                        // An item stays if its trimmed, lowercased first name, last name or
                        // employee code contains the query, with null fields read as empty. For
                        // example, query "ab" keeps first name "Xab".
                        if (((itemList.firstName ?: "").trim().lowercase(Locale.getDefault()).contains(filterString) ||
                                    (itemList.lastName ?: "").trim().lowercase(Locale.getDefault()).contains(filterString) ||
                                    (itemList.employeeCode ?: "").trim().lowercase(Locale.getDefault()).contains(filterString))
                        ) {
                            filteredList.add(itemList)
                        }
                    }
                }
                resultList = filteredList
            }

            // The result carries the list that publishResults assigns to the filtered field.
            val filteredResults = FilterResults().apply {
                values = resultList
                count = resultList.size
            }
            return filteredResults
        }


        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            approvalsItemListFiltered = results.values as ArrayList<ApprovalsItem>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces only the shown rows, so a later filter call still searches the constructor list,
     * not this one.
     */
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<ApprovalsItem>) {
        this.approvalsItemListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }


    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)
    }

    /**
     * Receives the chosen approval item when a row's ripple completes.
     */
    interface ClickListener {
        fun response(response: ApprovalsItem)
    }
}
