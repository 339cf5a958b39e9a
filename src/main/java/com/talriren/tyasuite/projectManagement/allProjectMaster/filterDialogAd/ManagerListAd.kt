/*
 * Shows managers as a checkbox list inside a filter dialog, with text search, and reports
 * selection changes to a ClickedResult listener. Two lists are kept: the master list, whose
 * entries carry the isChecked flags, and the displayed list, which search or sort replaces but
 * which starts as the same object. A row tap flips the flag on master entries, recounts the master
 * list and tells the listener whether every manager is now checked. triggerResult later hands the
 * master list back.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.Filter
import android.widget.Filterable

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.andexert.library.RippleView
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.managersList.ManagersListResponse

import java.util.Locale

class ManagerListAd(
        private var managersArrayList: ArrayList<ManagersListResponse>,
        private val mContext: Context,
        clickedViewListener: ClickedResult
) : RecyclerView.Adapter<ManagerListAd.MyViewHolder>(), Filterable {
    private val clickedView: ClickedResult = clickedViewListener
    /**
     * Rows bind from this list; it holds the same element objects as the master list, so flags set
     * through the master list show on filtered rows too.
     */
    private var managersArrayListFiltered: ArrayList<ManagersListResponse> = managersArrayList
    /**
     * Created lazily by getFilter and reused for every later search.
     */
    private var filterRecords: Filter? = null
    /**
     * Number of checked master entries, rebuilt from zero on every tap.
     */
    private var selectedItemCount = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        return MyViewHolder(LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false))
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val response = managersArrayListFiltered[position]
        // For first name A, last name B and code E1 the text is "A B(E1)"; with no code it is "A
        // B", and missing names become empty strings.
        val nameCodeBuilder = StringBuilder()
                .append(response.first_name ?: "").append(" ").append(response.last_name ?: "")
        val employeeCode = response.employee_code ?: ""
        if (employeeCode.isNotEmpty()) {
            nameCodeBuilder.append("(")
                    .append(employeeCode).append(")")
        }

        myViewHolder.edtValue.text = nameCodeBuilder.toString().ifEmpty { "" }
        myViewHolder.checkbox.isChecked = response.isChecked
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener(object : RippleView.OnRippleCompleteListener {
            override fun onComplete(view: RippleView) {
                clickedView.itemClick(true)
                selectedItemCount = 0
                if (myViewHolder.checkbox.isChecked) {
                    myViewHolder.checkbox.isChecked = false
                    // Every master entry sharing this employee_id gets the new flag, so duplicates
                    // of one manager stay in step.
                    for (result in managersArrayList) {
                        if (result.employee_id == response.employee_id) {
                            result.isChecked = false
                        }
                    }
                } else {
                    myViewHolder.checkbox.isChecked = true
                    for (result in managersArrayList) {
                        if (result.employee_id == response.employee_id) {
                            result.isChecked = true
                        }
                    }
                }
                for (i in managersArrayList.indices) {
                    if (managersArrayList[i].isChecked) {
                        selectedItemCount++
                    }
                }
                // The count covers the whole master list, not the filtered rows: with three
                // managers and two checked, checking the third makes the count 3 and reports true.
                if (selectedItemCount == managersArrayList.size) {
                    clickedView.allItemClicked(true)
                } else {
                    clickedView.allItemClicked(false)
                }
            }
        })
    }

    override fun getItemCount(): Int {
        return managersArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords ?: throw NullPointerException()
    }

    /**
     * Passes the master list with its isChecked flags, so the result ignores any active search or
     * sort.
     */
    fun triggerResult() {
        clickedView.clickedItemsResult(managersArrayList)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

    /**
     * Points both lists at one object, dropping any active search result.
     */
    fun setNotifyDataChanged(managersArrayList: ArrayList<ManagersListResponse>) {
        this.managersArrayList = managersArrayList
        managersArrayListFiltered = managersArrayList
        notifyDataSetChanged()
    }

    /**
     * Only the displayed order changes; taps, counts, searches and triggerResult still use the
     * master list, and an empty search brings back the master order.
     */
    fun setNotifyDataChangedSort(managersArrayList: ArrayList<ManagersListResponse>) {
        managersArrayListFiltered = managersArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val constraintStr = constraint.toString()
            // An empty query returns the master list object itself rather than a copy.
            val filteredList = if (constraintStr.isEmpty()) {
                managersArrayList
            } else {
                val filteredSpeciesArrayList = ArrayList<ManagersListResponse>()

                // A manager matches when the first name, last name or employee code contains the query
                for (species in managersArrayList) {
                    val speciesCodeName = species.first_name ?: ""
                    val speciesLastCodeName = species.last_name ?: ""
                    val speciesEmployeeCode = species.employee_code ?: ""
                    // The test is case-insensitive under the default locale, so the query "ra"
                    // matches the last name "Rao".
                    if (speciesCodeName.lowercase(Locale.getDefault()).contains(constraintStr.lowercase(Locale.getDefault())) ||
                            speciesLastCodeName.lowercase(Locale.getDefault()).contains(constraintStr.lowercase(Locale.getDefault())) ||
                            speciesEmployeeCode.lowercase(Locale.getDefault()).contains(constraintStr.lowercase(Locale.getDefault())))
                        filteredSpeciesArrayList.add(species)
                }
                filteredSpeciesArrayList
            }

            val filterResults = Filter.FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: Filter.FilterResults) {
            // Runs on the UI thread after performFiltering, which Filter runs on a worker thread;
            // swapping the list and then refreshing every row updates the view.
            managersArrayListFiltered = results.values as ArrayList<ManagersListResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * itemClick fires on every tap, allItemClicked gives the all-checked state after each tap, and
     * clickedItemsResult comes only from triggerResult.
     */
    interface ClickedResult {
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
        fun clickedItemsResult(clickedItemsResult: ArrayList<ManagersListResponse>)
    }
}
