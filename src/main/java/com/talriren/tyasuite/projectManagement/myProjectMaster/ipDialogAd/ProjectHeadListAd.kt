/*
 * Lists project heads in a RecyclerView as read-only checkbox rows and filters them by a search
 * string. projectHeadArrayList holds every head and is read only by RecordFilter.
 * projectHeadArrayListFiltered holds the heads currently shown and backs both the item count and
 * the binding. A filter pass builds the result list off the main thread, and publishResults
 * installs it and refreshes all rows. setNotifyDataChanged replaces both lists with the same new
 * one, which discards any current query.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_head

import java.util.Locale

class ProjectHeadListAd(
    private var projectHeadArrayList: ArrayList<Project_head>, private val mContext: Context
) :
    RecyclerView.Adapter<ProjectHeadListAd.MyViewHolder>(), Filterable {
    //Variable Declaration
    private var projectHeadArrayListFiltered: ArrayList<Project_head>
    private var selectedItemCount = 0
    /**
     * Built lazily by getFilter and kept, so repeated filter calls share one RecordFilter.
     */
    private var filterRecords: Filter? = null
    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        //Inflating row layout
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        )
    }

    public override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Indexing the filtered list keeps binding consistent with getItemCount after a query
        // narrows the rows.
        val project_head = projectHeadArrayListFiltered[i]
        val value_txt = StringBuilder()
        //Appending First Name to TextView
        value_txt.append(
            if (project_head.project_employee_first_name != null)
                project_head.project_employee_first_name
            else
                ""
        )
        // The separator is appended unconditionally. For example, a null first name, last name
        // "Rao" and empty code produce " Rao".
        value_txt.append(" ")
        //Appending last Name to TextView
        value_txt.append(
            if (project_head.project_employee_last_name != null)
                project_head.project_employee_last_name
            else
                ""
        )
        //To Show Employee Code
        if ((if (project_head.employee_code != null)
                project_head.employee_code!!.length else 0)
            != 0
        ) {
            // The employee code is appended in parentheses only when it has at least one
            // character.
            value_txt.append("(").append(project_head.employee_code).append(")")
        }
        //Set Employee Name Text
        myViewHolder.edtValue.text = if (value_txt.toString().length != 0) value_txt.toString()
        else
            ""
        // The checkbox mirrors the model's isChecked. The ripple is disabled and the checkbox is
        // not clickable, so nothing bound here toggles it.
        myViewHolder.checkbox.isChecked = project_head.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    public override fun getItemCount(): Int {
        return projectHeadArrayListFiltered.size
    }

    public override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox
        val edtValue: AppCompatTextView
        val rpvCheckbox: RippleView

        init {
            // A missing id or a mismatched view type in child_with_checkbox makes these casts
            // throw when the holder is created.
            edtValue = itemView.findViewById(R.id.edtValue) as AppCompatTextView
            checkbox = itemView.findViewById(R.id.checkbox) as CheckBox
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox) as RippleView
        }
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val result: ArrayList<Project_head>
            // For an empty query the result is the full list reference itself, so the filtered and
            // full fields end up sharing it.
            if (charString.isEmpty()) {
                //If entered Character is empty
                result = projectHeadArrayList
            } else {
                //Getting filter list
                val filteredList = ArrayList<Project_head>()
                // Each head is kept if its first name, last name or employee code contains the
                // query, compared in lowercase under the default locale. The first match adds the
                // head and skips the remaining checks, so no duplicates appear. For example, the
                // query "e0" matches code "E07".
                for (project_head in projectHeadArrayList) {
                    //filter In First Name
                    if ((project_head.project_employee_first_name ?: "")
                            .lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(project_head)
                        continue
                    }
                    //filter In Last Name
                    if ((project_head.project_employee_last_name ?: "")
                            .lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(project_head)
                        continue
                    }
                    //filter In Employee Code
                    if ((project_head.employee_code ?: "")
                            .lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    )
                        filteredList.add(project_head)
                }
                result = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = result
            filterResults.count = result.size
            return filterResults
        }

        /**
         * Called on the main thread with the list built in performFiltering, which is always an
         * ArrayList, so the cast succeeds.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            projectHeadArrayListFiltered = filterResults.values as ArrayList<Project_head>
            //Notifying Recycler View
            notifyDataSetChanged()
        }
    }

    /**
     * Until a filter runs, the shown list is the same object as the full list, so every head is
     * displayed.
     */
    init {
        //Adding Project Head Details to local Variable
        projectHeadArrayListFiltered = projectHeadArrayList
    }

    //To replace data and notify Recycler View
    fun setNotifyDataChanged(projectHeadArrayList: ArrayList<Project_head>) {
        // Assigning both fields shows the full new list at once, and a previous search is not
        // reapplied.
        this.projectHeadArrayListFiltered = projectHeadArrayList
        this.projectHeadArrayList = projectHeadArrayList
        notifyDataSetChanged()
    }
}
