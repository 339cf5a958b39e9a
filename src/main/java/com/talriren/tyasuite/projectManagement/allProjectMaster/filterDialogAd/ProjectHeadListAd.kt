/*
 * Shows project heads as checkbox rows in a RecyclerView, with text search over them. Two lists
 * are kept: the master list, which receives check changes and is reported to the listener, and a
 * displayed list, which search and sort may swap out. Both start as the same list object. Each tap
 * flips the entry's check state, recounts the checked entries in the master list and tells the
 * listener whether every one of them is checked.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList.ProjectHeadResponse
import java.util.Locale

class ProjectHeadListAd(
    private var projectHeadArrayList: java.util.ArrayList<ProjectHeadResponse>,
    private val mContext: Context,
    private val clickedView: ClickedResult
) : RecyclerView.Adapter<ProjectHeadListAd.MyViewHolder>(), Filterable{

    private var filterRecords: Filter ?= null
    /**
     * This is the same object as the master list until a search, a sort or a reset assigns a
     * different one.
     */
    private var projectHeadArrayListFiltered = projectHeadArrayList
    /**
     * Only the click handler uses this. It is rebuilt from zero on every tap.
     */
    private var selectedItemCount = 0

    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<ProjectHeadResponse>)
        fun allItemClicked(status: Boolean)
        fun itemClick(clicked: Boolean)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewtype: Int): MyViewHolder  {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox,viewGroup,false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val projectHead = projectHeadArrayListFiltered[position]

        val buffer = StringBuilder()
        // Example: first "A", last "B" and code "7" give "A B(7)". A null name part adds nothing,
        // but the space is always added.
        buffer.append(projectHead.first_name ?: "")
        buffer.append(" ")
        buffer.append(projectHead.last_name ?: "")

        if((projectHead.employee_code ?: "").isNotEmpty()){
            buffer.append("(")
            buffer.append(projectHead.employee_code)
            buffer.append(")")
        }

        myViewHolder.edtValue.text = if (buffer.toString().isEmpty()) "" else buffer.toString()

        myViewHolder.checkbox.isChecked = projectHead.isChecked
        // The listener is set again on every bind, which replaces the old one on a recycled view.
        // It keeps this binding's projectHead.
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false
                // Every master entry with a matching employee_id changes, not only this object.
                // The displayed list holds objects taken from the master list, so rebinding shows
                // the new state.
                for(list in projectHeadArrayList) {
                    if (list.employee_id == projectHead.employee_id) {
                        list.isChecked = false
                    }
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                for(list in projectHeadArrayList) {
                    if (list.employee_id == projectHead.employee_id) {
                        list.isChecked = true
                    }
                }
            }
            // The count runs over the master list, not the filtered one, so "all" ignores the
            // current search. Example: with 3 entries and 2 checked, 2 != 3, so
            // allItemClicked(false) is called.
            for(list in projectHeadArrayList) {
                if (list.isChecked) {
                    selectedItemCount += 1
                }
            }
            if(selectedItemCount == projectHeadArrayList.size){
                clickedView.allItemClicked(true)
            }else{
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int = projectHeadArrayListFiltered.size

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun getFilter(): Filter {
        // The filter is created on first use and then reused.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            // Example: the input "  Ab " becomes "ab" for a match that ignores case.
            val filterPattern = constraint.toString().trim().lowercase(Locale.getDefault())

            val result: ArrayList<ProjectHeadResponse>
            if (filterPattern.isEmpty()) {
                // A blank search gives back the master list object itself, which shows every entry
                // again.
                result = projectHeadArrayList
            }else{
                // A new list is built for every non-blank search.
                val projectHeadArrayListNew = ArrayList<ProjectHeadResponse>()
                for(list in projectHeadArrayList){
                    // An entry matches when the pattern is a substring of any of the three fields.
                    // Null fields count as empty.
                    if((list.first_name ?: "").trim().lowercase(Locale.getDefault()).contains(filterPattern)
                        || (list.last_name ?: "").trim().lowercase(Locale.getDefault()).contains(filterPattern)
                        || (list.employee_code ?: "").trim().lowercase(Locale.getDefault()).contains(filterPattern)) {

                        projectHeadArrayListNew.add(list)
                    }
                }
                result = projectHeadArrayListNew
            }

            val filterResults = FilterResults()
            filterResults.values = result
            filterResults.count = result.size
            return filterResults
        }

        override fun publishResults(charSequence : CharSequence, filterResults: FilterResults) {
            // Android calls this on the UI thread after performFiltering has run off it.
            projectHeadArrayListFiltered =
                filterResults.values as ArrayList<ProjectHeadResponse>
            notifyDataSetChanged()
        }
    }

    fun triggerResult() {
        // This reports the whole master list with its current check states, whatever the search
        // shows.
        clickedView.clickedItemsResult(projectHeadArrayList)
    }

    fun setNotifyDataChanged(projectHeadArrayList: ArrayList<ProjectHeadResponse>) {
        // Both lists are replaced, so any active search result is dropped.
        projectHeadArrayListFiltered = projectHeadArrayList
        this.projectHeadArrayList = projectHeadArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(projectHeadArrayList: ArrayList<ProjectHeadResponse>) {
        // Only the displayed list changes. Check changes still go to the master list, and a later
        // blank search brings back the master order.
        projectHeadArrayListFiltered = projectHeadArrayList
        notifyDataSetChanged()
    }
}
