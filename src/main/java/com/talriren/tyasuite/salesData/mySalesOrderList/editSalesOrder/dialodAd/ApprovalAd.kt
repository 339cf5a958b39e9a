/*
 * Lists approval entries in a RecyclerView with case-insensitive text search. The adapter holds
 * the full list given to the constructor and a second reference for the list it actually displays.
 * Binding, item count and clicks all read the displayed list. RecordFilter builds a new list of
 * entries whose first name, last name or employee code contains the query and swaps it in on
 * publish, while an empty query restores the constructor list itself. setNotifyDataChanged
 * replaces the displayed list directly, so the next search still runs over the constructor list.
 */
package com.talriren.tyasuite.salesData.mySalesOrderList.editSalesOrder.dialodAd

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
import com.talriren.tyasuite.salesData.mySalesOrderList.model.approval.ApprovalsItem

import java.util.Locale

class ApprovalAd(
    private val approvalsItemList: ArrayList<ApprovalsItem>,
    private val mContext: Context,
    private val clickListener: ClickListener
) : RecyclerView.Adapter<ApprovalAd.MyViewHolder>(), Filterable {
    private var approvalsItemListFiltered: ArrayList<ApprovalsItem>
    private var filterRecords: Filter? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val approvalsItem = approvalsItemListFiltered[position]

        if (approvalsItem != null) {
            // Builds the label by appending only the parts that are present. For example,
            // firstName "A", lastName "B" and employeeCode "7" give "A - B (7)", while a null
            // firstName with only employeeCode "7" gives " (7)".
            holder.txtValue.text = (approvalsItem.firstName ?: "") +
                    (if (approvalsItem.lastName.isNullOrEmpty()) "" else " - ${approvalsItem.lastName}") +
                    (if (approvalsItem.employeeCode.isNullOrEmpty()) "" else " (${approvalsItem.employeeCode})")
        }

        // The position is captured at bind time, and the item is looked up in whatever list is
        // displayed when the ripple finishes.
        holder.rpvListItem.setOnRippleCompleteListener {
            clickListener.response(approvalsItemListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return approvalsItemListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is created on first request and the same instance is reused afterwards.
        if (filterRecords == null)
            filterRecords = RecordFilter()

        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterResults = FilterResults()
            val queryString = constraint.toString().trim()
            val resultList: ArrayList<ApprovalsItem>
            if (queryString.isEmpty()) {
                // A blank or whitespace-only query yields the constructor list instance rather
                // than a copy.
                resultList = approvalsItemList
            } else {
                val filteredList: ArrayList<ApprovalsItem> = ArrayList()
                for (response in approvalsItemList) {
                    // The query is already trimmed, and each field is trimmed and lowercased
                    // before the contains check. For example, the query "Ab" matches the
                    // employeeCode " xAB ".
                    if (response != null && (
                        ((response.firstName ?: "").trim().lowercase(Locale.getDefault())
                            .contains(queryString.lowercase(Locale.getDefault()))) ||
                        ((response.lastName ?: "").trim().lowercase(Locale.getDefault())
                            .contains(queryString.lowercase(Locale.getDefault()))) ||
                        ((response.employeeCode ?: "").trim().lowercase(Locale.getDefault())
                            .contains(queryString.lowercase(Locale.getDefault()))))
                    ) {
                        filteredList.add(response)
                    }
                }
                resultList = filteredList
            }

            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // The cast relies on performFiltering having stored an ArrayList of items in values.
            approvalsItemListFiltered = results.values as ArrayList<ApprovalsItem>
            notifyDataSetChanged()
        }
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtValue: AppCompatTextView
        var rpvListItem: RippleView

        init {
            txtValue = itemView.findViewById(R.id.txt_value)
            rpvListItem = itemView.findViewById(R.id.rpv_list_item)
        }
    }

    interface ClickListener {
        fun response(response: ApprovalsItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<ApprovalsItem>) {
        // The given list is displayed by reference, while the list searched by RecordFilter stays
        // the constructor list.
        this.approvalsItemListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }

    init {
        // Both references start out pointing at the same list, so the full set is shown until a
        // filter or replacement changes it.
        approvalsItemListFiltered = approvalsItemList
    }
}
