/*
 * RecyclerView adapter that lists projects as tappable rows and hands the tapped project to a
 * ClickedView listener. Like the notification adapter, it keeps a full projectsList that feeds the
 * filter and a projectsListFiltered that is displayed. The Filter narrows the rows by a
 * case-insensitive match on project name or code and swaps the displayed list when it publishes.
 * The setters replace either both lists or only the displayed one.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogAd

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
import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsResponse

import java.util.Locale

class ProjectsNameAd(
    private var projectsList: ArrayList<AllProjectsResponse>,
    private val context: Context,
    private val clickedView: ClickedView
) : RecyclerView.Adapter<ProjectsNameAd.MyViewHolder>(), Filterable {
    /**
     * A second reference to the context, used only for layout inflation.
     */
    private val mContext: Context = context
    private var stringBuilder: StringBuilder? = null
    private var filterRecords: RecordFilter? = null
    /**
     * Starts as the same object as projectsList. The filter and both setters later replace it.
     */
    private var projectsListFiltered: ArrayList<AllProjectsResponse> = projectsList

    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): MyViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val data = projectsListFiltered[position]
        // For example, name "Alpha", code "P1" and an empty company title give "Alpha (P1)". Each
        // part in parentheses appears only when its field is non-empty.
        stringBuilder = StringBuilder().append(data.projectName ?: "")
            .append((if (data.projectCode.isNullOrEmpty()) "" else " (${data.projectCode})"))
            .append((if (data.projectCompanyTitle.isNullOrEmpty()) "" else " (${data.projectCompanyTitle})"))
        holder.edtValue.text = stringBuilder.toString()
        holder.rvCheckboxParent.setOnRippleCompleteListener {
            // The project is looked up in projectsListFiltered at the bound position when the tap
            // happens, so it resolves against whichever list is displayed at that moment.
            clickedView.clickedResult(projectsListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return projectsListFiltered.size
    }

    inner class MyViewHolder(v: View) : RecyclerView.ViewHolder(v) {

        val rvCheckboxParent: RippleView = v.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = v.findViewById(R.id.edt_value)

    }

    //---------------------------- Filtering implementation ---------------------------------------


    private inner class RecordFilter : Filter() {

        /**
         * An empty query returns projectsList itself. Otherwise the test is a substring match on
         * the lowercased name or code, so the query "p1" keeps "Alpha (P1)". Company title is not
         * searched.
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val filteredList: ArrayList<AllProjectsResponse> =
                when {
                    constraint.isEmpty() -> {
                        projectsList
                    }
                    else -> {
                        val fList = java.util.ArrayList<AllProjectsResponse>()
                        val query = constraint.toString().toLowerCase(Locale.getDefault())
                        for (row in projectsList) {
                            if ((row.projectName ?: "").toLowerCase(Locale.getDefault())
                                    .contains(query) ||
                                (row.projectCode ?: "").toLowerCase(Locale.getDefault()).contains(query)
                            ) {
                                fList.add(row)
                            }
                        }
                        fList
                    }
                }
            val filterResults = FilterResults()
            filterResults.values = filteredList
            filterResults.count = filteredList.size
            return filterResults
        }

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // Swaps in the filtered list on the UI thread and redraws every row.
            projectsListFiltered = results.values as ArrayList<AllProjectsResponse>
            notifyDataSetChanged()
        }
    }

    override fun getFilter(): Filter {
        // Creates the filter once and reuses the same instance on later calls.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    fun setNotifyDataChanged(projectsLists: ArrayList<AllProjectsResponse>) {
        // Points both lists at the same new object, which resets any active filter.
        projectsListFiltered = projectsLists
        projectsList = projectsLists
        notifyDataSetChanged()
    }

    interface ClickedView {
        /**
         * Called with the project of the tapped row.
         */
        fun clickedResult(result: AllProjectsResponse)
    }

    fun setNotifyDataChangedSort(list: ArrayList<AllProjectsResponse>) {
        // Replaces only the displayed list. A later filter call still searches projectsList.
        projectsListFiltered = list
        notifyDataSetChanged()
    }
}
