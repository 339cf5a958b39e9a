/*
 * Backs a searchable RecyclerView list of approvers. Each row shows a name and an optional
 * employee code, and tapping a row passes that Approvals object to the ClickedView callback. Two
 * lists are held: approvalsList keeps every record, and approvalsListFiltered keeps what is shown,
 * which is the only list that binding and item count read. RecordFilter builds the shown list from
 * the full one and swaps it in when it publishes results. setNotifyDataChanged replaces both lists
 * together.
 */
package com.talriren.tyasuite.invoiceData.raiseDirectInvoice.dialogAd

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
import com.talriren.tyasuite.invoiceData.raiseDirectInvoice.model.approval.Approvals
import java.util.Locale

class ApprovalAd(
    private var approvalsList: ArrayList<Approvals>,
    private val mContext: Context,
    private val clickedView: ClickedView
) : RecyclerView.Adapter<ApprovalAd.MyViewHolder>(),
    Filterable {

    private var approvalsListFiltered = ArrayList<Approvals>()
    private var filterRecords: Filter? = null

    /**
     * Until filtering or setNotifyDataChanged runs, the shown list is the very same object as the
     * full list, so every record appears.
     */
    init {
        approvalsListFiltered = approvalsList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ApprovalAd.MyViewHolder {
        val itemView: View = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // The label is "first last (code)", for example "A B (7)". A null name becomes an empty
        // string, and the bracketed code is dropped when it is null or empty, so a row with only a
        // first name "A" reads "A " with a trailing space.
        val result =
            "${approvalsListFiltered[position].first_name ?: ""} ${approvalsListFiltered[position].last_name ?: ""}${
                if (approvalsListFiltered[position].employee_code.isNullOrEmpty()) "" else " (" + approvalsListFiltered[position].employee_code + ")"
            }"
        myViewHolder.edtValue.text = result

        // The tap reports the record at the position bound here, taken from the filtered list
        // rather than the full one.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(approvalsListFiltered[position])
        }
    }


    override fun getItemCount(): Int {
        return approvalsListFiltered.size
    }

    /**
     * The filter is created on the first call and the same instance is returned after that.
     */
    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }

    /**
     * Pointing both lists at the new response clears any filter in effect until the filter runs
     * again.
     */
    fun setNotifyDataChanged(response: ArrayList<Approvals>) {
        approvalsListFiltered = response
        approvalsList = response
        notifyDataSetChanged()
    }

    interface ClickedView {
        fun clickedResult(result: Approvals)
    }

    private inner class RecordFilter : Filter() {

        /**
         * An empty constraint returns the full list object itself, not a copy. Otherwise matching
         * rows go into a new list, so "ran" keeps a first name "Frank". The employee code is not
         * searched.
         */
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val constraint = charSequence.toString()
            val filtered = if (constraint.isEmpty()) {
                approvalsList
            } else {
                val filteredList = ArrayList<Approvals>()
                for (row in approvalsList) {

                    // case-insensitive match on first or last name
                    if (row.first_name.orEmpty().lowercase(Locale.getDefault()).contains(
                            constraint.lowercase(
                                Locale.getDefault()
                            )
                        ) || row.last_name.orEmpty().lowercase(Locale.getDefault()).contains(
                            constraint.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) filteredList.add(row)
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Android calls this on the UI thread after performFiltering. The cast relies on
            // values being the ArrayList set there.
            approvalsListFiltered = filterResults.values as ArrayList<Approvals>
            notifyDataSetChanged()
        }
    }


}
