/*
 * Feeds a RecyclerView list of approvers shown in a dialog, where each row shows a name and
 * employee code, and lets the user narrow the rows by typed text. The constructor list is the
 * source that filtering always searches. approvalsItemListFiltered is what binding, counting and
 * clicks read, and both start as the same list. getFilter hands out one cached RecordFilter, whose
 * search result replaces the shown list, while setNotifyDataChanged swaps the shown list directly.
 * A tap on a row's ripple passes that row's shown item to the ClickListener.
 */
package com.talriren.tyasuite.salesData.raiseSalesOrder.dialodAd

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
import com.talriren.tyasuite.salesData.raiseSalesOrder.model.approval.ApprovalsItem
import java.util.Locale

class ApprovalAd(private val approvalsItemList: ArrayList<ApprovalsItem>, private val mContext: Context, private val clickListener: ClickListener) : RecyclerView.Adapter<ApprovalAd.MyViewHolder>(),
    Filterable {

    /**
     * Callback the host supplies to receive the item behind a tapped row, taken from the shown
     * list rather than the source list.
     */
    interface ClickListener {
        fun response(response: ApprovalsItem)
    }

    /**
     * Holds the same list object as the source until a filter result or setNotifyDataChanged
     * replaces it, so every approver shows at first.
     */
    private var approvalsItemListFiltered: ArrayList<ApprovalsItem> = approvalsItemList
    private var filterRecords: Filter? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.child_dialog_with_list, parent, false))
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        approvalsItemListFiltered[position].run {
            if (this != null) {
                // Skips empty parts when joining. firstName "Asha", lastName "Rao" and
                // employeeCode "E12" give "Asha - Rao (E12)", and with no last name the text is
                // "Asha (E12)".
                holder.txtValue.text = (this.firstName ?: "") + (if (this.lastName.isNullOrEmpty()) "" else (" - " + this.lastName)) + (if (this.employeeCode.isNullOrEmpty()) "" else (" (" + this.employeeCode + ")"))
            }
        }

        // The listener indexes the shown list with the position passed to this bind, reading it
        // when the ripple animation completes.
        holder.rpvListItem.setOnRippleCompleteListener { clickListener.response(approvalsItemListFiltered[position]) }
    }

    override fun getItemCount(): Int {
        return approvalsItemListFiltered.size
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var txtValue: AppCompatTextView = itemView.findViewById(R.id.txt_value)
        var rpvListItem: RippleView = itemView.findViewById(R.id.rpv_list_item)
    }

    override fun getFilter(): Filter {
        // Created on the first call and reused afterwards, so every caller filters through the
        // same instance.
        if (this.filterRecords == null)
            this.filterRecords = RecordFilter()
        return filterRecords as RecordFilter
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChanged(buyerBillOrShipLocationArrayList: ArrayList<ApprovalsItem>) {
        this.approvalsItemListFiltered = buyerBillOrShipLocationArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // The query is trimmed first. A whitespace-only query is therefore treated as empty
            // and returns the whole source list.
            constraint.toString().trim().run {
                val resultList = if (this.isEmpty()) {
                    approvalsItemList
                } else {
                    arrayListOf<ApprovalsItem>().apply {
                        // An item is kept when its trimmed first name, last name or employee code
                        // contains the query, with both sides lowercased in the default locale.
                        // For example, query "RA" matches lastName "Rao".
                        approvalsItemList.forEach { approvalsItem ->
                            if (approvalsItem != null && (
                                        (approvalsItem.firstName ?: "").trim().lowercase(Locale.getDefault()).contains(this@run.lowercase(Locale.getDefault())) ||
                                                (approvalsItem.lastName ?: "").trim().lowercase(Locale.getDefault()).contains(this@run.lowercase(Locale.getDefault())) ||
                                                (approvalsItem.employeeCode ?: "").trim().lowercase(Locale.getDefault()).contains(this@run.lowercase(Locale.getDefault()))
                                        )
                            ) {
                                this.add(approvalsItem)
                            }
                        }
                    }
                }

                return FilterResults().apply {
                    values = resultList
                    count = resultList.size
                }
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Filter runs this on the UI thread after the search. The cast holds because
            // performFiltering always stores an ArrayList of this type.
            approvalsItemListFiltered = results.values as ArrayList<ApprovalsItem>
            notifyDataSetChanged()
        }
    }

}
