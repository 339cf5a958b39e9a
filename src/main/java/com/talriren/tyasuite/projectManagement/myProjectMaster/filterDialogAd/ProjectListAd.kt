/*
 * A checkbox list adapter for projects that can be narrowed by a text search. It keeps a master
 * list of all projects with their checked state and a displayed list of the rows shown. Tapping a
 * row flips the checked state of every master entry with the same project and company ids. It then
 * tells ClickedResult that an item was clicked and whether every master entry is now checked. The
 * filter replaces only the displayed list. setNotifyDataChanged replaces both lists, while
 * setNotifyDataChangedSort replaces only the displayed one.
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList.ProjectsListResponse

import java.util.Locale

class ProjectListAd(
    private var projectList: java.util.ArrayList<ProjectsListResponse>,
    private val mContext: Context,
    private val clickedView: ClickedResult
) : RecyclerView.Adapter<ProjectListAd.MyViewHolder>(), Filterable {

    /**
     * Rows shown on screen. After init it is the same list object as projectList, not a copy.
     */
    private var projectListFiltered = java.util.ArrayList<ProjectsListResponse>()

    /**
     * Reset to zero and recounted on every tap. It has no meaning outside the tap listener.
     */
    private var selectedItemCount: Int = 0

    init {
        this.projectListFiltered = this.projectList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: java.util.ArrayList<ProjectsListResponse>)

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

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {

        // Positions refer to the displayed list, so they reflect the last filter or sort.
        val item = this.projectListFiltered[i]

        val sb = StringBuilder()

        // The label reads "name(code)(company)". For example, "P", "C1" and "Co" give "P(C1)(Co)".
        // If all three are null or empty, the label is an empty string.
        sb.append(item.projectName?:"")

        if ((item.projectCode?:"").isNotEmpty()){
            sb.append("(")
            sb.append(item.projectCode)
            sb.append(")")
        }

        if ((item.projectCompanyTitle?:"").isNotEmpty()){
            sb.append("(")
            sb.append(item.projectCompanyTitle)
            sb.append(")")
        }

        myViewHolder.edtValue.text = if (sb.toString().isEmpty()) "" else sb.toString()
        // The checkbox is set again from the model on each bind because view holders are recycled.
        myViewHolder.checkbox.isChecked = item.isChecked

        // This listener replaces the previous one on the reused row and captures the current item.
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener {

            clickedView.itemClick(true)
            selectedItemCount = 0

            // The toggle direction comes from the checkbox as drawn, not from item.isChecked.
            if (myViewHolder.checkbox.isChecked){
                myViewHolder.checkbox.isChecked = false

                // A project is identified by projectId together with projectCompanyId. The same
                // projectId under two companies is therefore toggled separately.
                for (item1 in projectList){
                    if (item1.projectId == item.projectId && item1.projectCompanyId == item.projectCompanyId){
                        item1.isChecked = false
                    }
                }

            }else{
                myViewHolder.checkbox.isChecked = true
                for (item2 in projectList){
                    if (item2.projectId == item.projectId && item2.projectCompanyId == item.projectCompanyId){
                        item2.isChecked = true
                    }
                }
            }


            // Checked entries are counted over the whole master list. For example, with 4 projects
            // and 4 checked, allItemClicked(true) is reported, even if a filter hides some rows.
            for (item3 in projectList){
                if (item3.isChecked){
                    selectedItemCount += 1
                }
            }

            if (selectedItemCount == projectList.size){
                clickedView.allItemClicked(true)
            }else{
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return this.projectListFiltered.size
    }

    private var filterRecords: RecordFilter? = null

    /**
     * The filter is created lazily once and the same instance is returned on every later call.
     */
    override fun getFilter(): Filter {
        if (filterRecords == null){
            filterRecords = RecordFilter()
        }

        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filterString = constraint.toString()

            val result: java.util.ArrayList<ProjectsListResponse>
            // An empty query hands back projectList itself, so the displayed list becomes an alias
            // of the master list again.
            if (filterString.isEmpty()){
                result = projectList
            }else{
                val filteredList = java.util.ArrayList<ProjectsListResponse>()

                for (model in projectList) {
                    // A project matches if the query is a case-insensitive substring of its name,
                    // code or company title, each field tested on its own. For example, query "co"
                    // matches company title "Co".
                    if ((model.projectName ?: "").contains(filterString.lowercase(Locale.getDefault()), ignoreCase = true) ||
                        (model.projectCode ?: "").contains(filterString.lowercase(Locale.getDefault()), ignoreCase = true) ||
                        (model.projectCompanyTitle ?: "").contains(filterString.lowercase(Locale.getDefault()), ignoreCase = true)
                    ) {
                        filteredList.add(model)
                    }
                }

                result = filteredList

            }
            val filterResults = FilterResults()
            filterResults.values = result
            filterResults.count = result.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // Only the displayed list is swapped. Checked states live on the shared entry objects,
            // so they carry over between filters.
            projectListFiltered = results.values as java.util.ArrayList<ProjectsListResponse>
            notifyDataSetChanged()
        }

    }

    /**
     * All master entries are handed over, checked or not. The receiver selects those with
     * isChecked set.
     */
    fun triggerResult() {
        clickedView.clickedItemsResult(projectList)
    }

    /**
     * The new list becomes both master and displayed, so any filter in effect is cleared.
     */
    fun setNotifyDataChanged(projectList: ArrayList<ProjectsListResponse>){
        this.projectListFiltered = projectList
        this.projectList = projectList
        notifyDataSetChanged()
    }

    /**
     * Only the displayed rows change. All-checked counting still uses projectList, and an empty
     * filter restores projectList's order.
     */
    fun setNotifyDataChangedSort(list: ArrayList<ProjectsListResponse>){
        this.projectListFiltered = list
        notifyDataSetChanged()
    }

}
