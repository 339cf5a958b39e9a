/*
 * Shows a checkable list of managers that can be narrowed by a text search, while selections are
 * kept in a master list. The adapter holds two lists: managersArrayList, the full set whose
 * isChecked flags record selection, and managersArrayListFiltered, the subset on screen. Both
 * start as the same list. Tapping a row flips isChecked on every master entry with that
 * employee_id, recounts the checked entries and tells the ClickedResult listener whether all are
 * selected. RecordFilter rebuilds the displayed subset from the master list, and triggerResult
 * hands the master list and its flags back to the listener.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.managersList.ManagersListResponse

import java.util.Locale

class ManagerListAd(
    private var managersArrayList: ArrayList<ManagersListResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedResult
) : RecyclerView.Adapter<ManagerListAd.MyViewHolder>(), Filterable {

    private val clickedView: ClickedResult = clickedViewListener
    /**
     * Rows on screen; the positions given to onBindViewHolder and getItemCount index this list,
     * not the master list.
     */
    private var managersArrayListFiltered: ArrayList<ManagersListResponse> = managersArrayList
    /**
     * Reset to zero and recounted on every tap, so its value means something only inside the tap
     * handler.
     */
    private var selectedItemCount = 0
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var filterRecords: Filter? = null

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ManagerListAd.MyViewHolder {
        val itemView1 =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView1)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val workCenterPosition = managersArrayListFiltered[position]

        // Builds "first last(code)", with null or empty names turned into "" so the space is
        // always present; for example first "Ana", no last name and code "E7" give "Ana (E7)".
        val strName = StringBuilder()
        strName.append(if (workCenterPosition.first_name.isNullOrEmpty()) "" else workCenterPosition.first_name)
        strName.append(" ")
        strName.append(if (workCenterPosition.last_name.isNullOrEmpty()) "" else workCenterPosition.last_name)
        if ((workCenterPosition.employee_code
                ?: "").isNotEmpty()
        ) {
            strName.append("(")
            strName.append(workCenterPosition.employee_code)
            strName.append(")")
        }
        holder.edtValue.text = if (strName.toString().isEmpty()) "" else strName.toString()
        // Rows are recycled, so the box state is set from the model on each bind rather than kept
        // in the view.
        holder.checkbox.isChecked = workCenterPosition.isChecked
        holder.rpvCheckbox.setOnRippleCompleteListener {
            // Reported on every tap, before the toggle and whichever way the box flips.
            clickedView.itemClick(true)
            selectedItemCount = 0
            if (holder.checkbox.isChecked) {
                holder.checkbox.isChecked = false
                // Entries are matched by employee_id rather than by position, because the tapped
                // row comes from the filtered list, whose positions can differ from the master
                // list.
                for (data in managersArrayList) {
                    if (data.employee_id == workCenterPosition.employee_id) {
                        data.isChecked = false
                    }
                }
            } else {
                holder.checkbox.isChecked = true
                for (data in managersArrayList) {
                    if (data.employee_id == workCenterPosition.employee_id) {
                        data.isChecked = true
                    }
                }
            }
            // recount checked managers to keep the select-all state in sync
            for (data in managersArrayList) {
                if (data.isChecked) {
                    selectedItemCount++
                }
            }
            // The count is compared with the master list size, so select-all is reported only when
            // every manager is checked, including those hidden by the filter; for example 3 of 5
            // checked reports false.
            if (selectedItemCount == managersArrayList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return managersArrayListFiltered.size
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) filterRecords =
            RecordFilter()
        return filterRecords!!
    }

    fun triggerResult() {
        // Passes the whole master list, unchecked entries included, so the receiver must read
        // isChecked to find the selection.
        clickedView.clickedItemsResult(managersArrayList)
    }

    private inner class RecordFilter : Filter() {
        /**
         * A manager matches when the constraint, lowercased in the default locale, is a substring
         * of its lowercased first name, last name or employee code; for example "sm" matches last
         * name "Smith". An empty constraint returns the master list itself.
         */
        override fun performFiltering(constraint: CharSequence): Filter.FilterResults {
            val filterResults = FilterResults()
            if (constraint.isNotEmpty()) {
                val current_list = ArrayList<ManagersListResponse>()
                for (response in managersArrayList) {
                    if ((if (response.first_name.isNullOrEmpty()) "" else response.first_name
                        ?: "").toLowerCase(
                        Locale.getDefault()
                    ).contains(constraint.toString().toLowerCase(Locale.getDefault()))
                        || (if (response.last_name.isNullOrEmpty()) "" else response.last_name
                            ?: "").toLowerCase(
                            Locale.getDefault()
                        ).contains(constraint.toString().toLowerCase(Locale.getDefault()))
                        || (if (response.employee_code.isNullOrEmpty()) "" else response.employee_code
                            ?: "").toLowerCase(
                            Locale.getDefault()
                        ).contains(constraint.toString().toLowerCase(Locale.getDefault()))
                    ) {
                        current_list.add(response)
                    }
                }
                filterResults.values = current_list
                filterResults.count = current_list.size
            } else {
                filterResults.values = managersArrayList
                filterResults.count = managersArrayList.size
            }
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
            // Swaps the displayed list for the filter result and redraws; the master list and its
            // flags are left untouched.
            managersArrayListFiltered = filterResults.values as ArrayList<ManagersListResponse>
            notifyDataSetChanged()
        }

    }

    /**
     * Replaces both lists with the one given, so any active filter is dropped and selection state
     * now lives in the new list.
     */
    fun setNotifyDataChanged(managersArrayList: ArrayList<ManagersListResponse>) {
        this.managersArrayListFiltered = managersArrayList
        this.managersArrayList = managersArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(list: ArrayList<ManagersListResponse>) {
        // Changes only the rows on screen; the master list used by taps, filtering and
        // triggerResult stays as it was.
        this.managersArrayListFiltered = list
        notifyDataSetChanged()
    }


    /**
     * Implemented by the host to receive each tap, the select-all state and the final list.
     */
    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<ManagersListResponse>)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }
}
