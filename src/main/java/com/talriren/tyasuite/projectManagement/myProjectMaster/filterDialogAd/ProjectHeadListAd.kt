/*
 * A checkbox list adapter for project heads that can be narrowed by a text search. It keeps two
 * lists. The master list holds every entry and its checked state, and the displayed list holds the
 * rows currently shown. A row tap flips the checked state of the matching master entries, counts
 * the checked entries in the master list, and reports through ClickedResult whether all of them
 * are checked. The filter and the two setNotifyDataChanged methods swap only the displayed list,
 * or both lists, and then redraw.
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList.ProjectHeadResponse

import java.util.Locale

class ProjectHeadListAd(
    private var projectHeadArrayList: java.util.ArrayList<ProjectHeadResponse>,
    private val mContext: Context,
    private val clickedView: ClickedResult
) : RecyclerView.Adapter<ProjectHeadListAd.MyViewHolder>(), Filterable {

    /**
     * Rows shown on screen. Right after init it is the very same list object as the master list,
     * not a copy.
     */
    private var projectHeadArrayListFiltered = java.util.ArrayList<ProjectHeadResponse>()

    /**
     * Counts checked master entries. It is reset to zero and recounted on every tap, so its value
     * only matters inside the tap listener.
     */
    private var selectedItemCount: Int = 0

    init {
        this.projectHeadArrayListFiltered = this.projectHeadArrayList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: java.util.ArrayList<ProjectHeadResponse>)

        fun itemClick(clicked: Boolean)

        fun allItemClicked(status: Boolean)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {

        val inflater = LayoutInflater.from(mContext)
        val itemView = inflater.inflate(
            R.layout.child_with_checkbox,
            viewGroup,
            false
        )
        return MyViewHolder(itemView)
    }

    /**
     * The position indexes the displayed list, so it follows whatever filter or sort was last
     * applied.
     */
    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {

        val item = this.projectHeadArrayListFiltered[i]

        val sb = StringBuilder()

        // The label reads "first last(code)". For example, first_name "A", last_name null and
        // employee_code "E7" give "A (E7)". The space is always appended, so the label is never
        // empty.
        sb.append(item.first_name?:"")
        sb.append(" ").append(item.last_name?:"")

        if ((item.employee_code?:"").isNotEmpty()){
            sb.append("(")
            sb.append(item.employee_code)
            sb.append(")")
        }

        myViewHolder.edtValue.text = if (sb.toString().isEmpty()) "" else sb.toString()
        // View holders are reused, so the checkbox state must be set again from the model on every
        // bind.
        myViewHolder.checkbox.isChecked = item.isChecked

        // A new listener is attached on each bind and captures this holder and this row's item.
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener {

            clickedView.itemClick(true)
            selectedItemCount = 0

            // Whether the tap checks or unchecks is decided by the checkbox's current on-screen
            // state, not by item.isChecked.
            if (myViewHolder.checkbox.isChecked){
                myViewHolder.checkbox.isChecked = false

                // Every master entry with the same employee_id is updated, so duplicates of one
                // employee stay in step.
                for (item1 in projectHeadArrayList){
                    if (item1.employee_id == item.employee_id){
                        item1.isChecked = false
                    }
                }

            }else{
                myViewHolder.checkbox.isChecked = true
                for (item2 in projectHeadArrayList){
                    if (item2.employee_id == item.employee_id){
                        item2.isChecked = true
                    }
                }
            }


            // The count runs over the whole master list, not the displayed rows. For example, with
            // 5 master entries and 3 filtered rows all checked, the count is 3, which is not 5, so
            // allItemClicked(false) is reported.
            for (item3 in projectHeadArrayList){
                if (item3.isChecked){
                    selectedItemCount += 1
                }
            }

            if (selectedItemCount == projectHeadArrayList.size){
                clickedView.allItemClicked(true)
            }else{
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.projectHeadArrayListFiltered.size
    }

    private var filterRecords: RecordFilter? = null

    /**
     * One filter instance is created on first use and reused after that.
     */
    override fun getFilter(): Filter {
        if (filterRecords == null){
            filterRecords = RecordFilter()
        }

        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        /**
         * An empty query returns the master list object itself, which makes the displayed list an
         * alias of it again.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterString = constraint.toString()
            val resultList: java.util.ArrayList<ProjectHeadResponse>

            if (filterString.isEmpty()){
                resultList = projectHeadArrayList
            }else{
                val filteredList = java.util.ArrayList<ProjectHeadResponse>()

                for (model in projectHeadArrayList) {
                    // Matching is a case-insensitive substring test on each field separately.
                    // Query "e7" matches code "XE7", but a query spanning first and last name
                    // together does not match.
                    if ((model.first_name ?: "").contains(filterString.lowercase(Locale.getDefault()), ignoreCase = true) ||
                        (model.last_name ?: "").contains(filterString.lowercase(Locale.getDefault()), ignoreCase = true) ||
                        (model.employee_code ?: "").contains(filterString.lowercase(Locale.getDefault()), ignoreCase = true)
                    ) {
                        filteredList.add(model)
                    }
                }

                resultList = filteredList

            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // The result replaces the displayed list only. The master list and its checked states
            // are left untouched.
            projectHeadArrayListFiltered = results.values as java.util.ArrayList<ProjectHeadResponse>
            notifyDataSetChanged()
        }

    }

    /**
     * The full master list is passed, unchecked entries included. The receiver has to read
     * isChecked to find the selection.
     */
    fun triggerResult() {
        clickedView.clickedItemsResult(projectHeadArrayList)
    }

    /**
     * Both lists become the same new object, which drops any active filter.
     */
    fun setNotifyDataChanged(projectHeadArrayList: ArrayList<ProjectHeadResponse>){
        this.projectHeadArrayListFiltered = projectHeadArrayList
        this.projectHeadArrayList = projectHeadArrayList
        notifyDataSetChanged()
    }

    /**
     * Only the displayed list changes. Tap counting still uses the master list, and a later empty
     * filter brings back the master list's order.
     */
    fun setNotifyDataChangedSort(list: ArrayList<ProjectHeadResponse>){
        this.projectHeadArrayListFiltered = list
        notifyDataSetChanged()
    }

}
