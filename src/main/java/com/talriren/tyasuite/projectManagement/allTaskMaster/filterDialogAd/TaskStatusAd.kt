/*
 * Shows status names in a RecyclerView and narrows them with a case-insensitive substring filter.
 * The adapter keeps the full source list and a separate filtered list, and it binds and counts
 * only from the filtered one. RecordFilter builds a new filtered list from the full list, and
 * publishResults swaps it in. A finished ripple on a row reports that row's status back through
 * ClickedView.
 */
package com.talriren.tyasuite.projectManagement.allTaskMaster.filterDialogAd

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
import com.talriren.tyasuite.projectManagement.allTaskMaster.model.taskStatus.StatusResponse

import java.util.Locale

class TaskStatusAd(
    private var taskStatusList: ArrayList<StatusResponse>,
    private val context: Context,
    private val clickedView: ClickedView
) : RecyclerView.Adapter<TaskStatusAd.MyViewHolder>(), Filterable {

    /**
     * Binds and counts from this list. The init block points it at the same object as
     * taskStatusList, so an adapter that has never been filtered shows the full list.
     */
    private var taskStatusListFiltered = ArrayList<StatusResponse>()
    private var filterRecords: Filter? = null
    private var stringBuilder: StringBuilder? = null

    private val mContext = context

    init {
        taskStatusListFiltered = taskStatusList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): TaskStatusAd.MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: TaskStatusAd.MyViewHolder, position: Int) {
        val listData = taskStatusListFiltered[position]
        holder.edtValue.text = listData.name ?: ""

        // The handler runs after the ripple animation ends. It reads the row from the filtered
        // list at that moment and passes it to clickedResult.
        holder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(taskStatusListFiltered[position])
        }
    }

    override fun getItemCount(): Int {
        return taskStatusListFiltered.size
    }

    /**
     * Creates the filter on the first call and returns that same instance on every later call.
     */
    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as Filter
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // An empty query returns the full list itself, not a copy. Otherwise a row is kept
            // when its lowercased name contains the lowercased query, so "pro" keeps a row named
            // "In Progress". A null name counts as empty, so a non-empty query never matches it.
            val resultList = if (charString.isEmpty()) {
                taskStatusList
            } else {
                val filteredList = ArrayList<StatusResponse>()
                for (row in taskStatusList) {
                    val fullName = row.name ?: ""
                    if (fullName.toLowerCase(Locale.getDefault())
                            .contains(charString.toLowerCase(Locale.getDefault()))
                    ) {
                        filteredList.add(row)
                    }
                }

                filteredList
            }

            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            // Swaps in the computed list and redraws every row, because the new list is not
            // compared against the old one.
            taskStatusListFiltered = filterResults.values as ArrayList<StatusResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Replaces both lists with the given one, so any active filter is dropped and later filtering
     * runs over the new data.
     */
    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<StatusResponse>) {
        this.taskStatusListFiltered = taskHeadsModelArrayList
        this.taskStatusList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    interface ClickedView {
        fun clickedResult(result: StatusResponse)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
    }
}
