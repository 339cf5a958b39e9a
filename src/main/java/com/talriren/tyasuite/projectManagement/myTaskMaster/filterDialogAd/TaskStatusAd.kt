/*
 * Lists task statuses in a RecyclerView, narrows them by a case-insensitive name search and
 * reports the tapped status through ClickedView. The adapter keeps two lists: taskStatusList is
 * the source the filter searches, and taskStatusListFiltered is what rows are bound from and
 * counted. The filter builds its result list in performFiltering, and publishResults swaps that
 * list into taskStatusListFiltered before refreshing. setNotifyDataChanged replaces both lists at
 * once, so later searches run over the new data.
 */
package com.talriren.tyasuite.projectManagement.myTaskMaster.filterDialogAd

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
import com.talriren.tyasuite.projectManagement.myTaskMaster.model.taskStatus.StatusResponse

import java.util.Locale

class TaskStatusAd(private var taskStatusList: ArrayList<StatusResponse>,
                   private val context: Context,
                   private val clickedView: ClickedView) :
    RecyclerView.Adapter<TaskStatusAd.MyViewHolder>(), Filterable {

    private val mContext: Context = context
    private var stringBuilder: StringBuilder? = null
    private var taskStatusListFiltered: ArrayList<StatusResponse> = ArrayList()
    private var filterRecords: Filter? = null

    init {
        // Both names point at the same list until a filter result or setNotifyDataChanged replaces
        // one of them.
        taskStatusListFiltered = taskStatusList
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, p1: Int): MyViewHolder {
        val view =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_text_view, viewGroup, false)

        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val response = taskStatusListFiltered[position]
        holder.edtValue.setText(response.name ?: "")


        // The listener looks the row up again in whichever filtered list is current at tap time,
        // using the position the row was bound with.
        holder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(taskStatusListFiltered[position])
        }

    }

    override fun getItemCount(): Int {

        return taskStatusListFiltered.size
    }

    override fun getFilter(): Filter {
        // The filter is created once and reused, so repeated getFilter calls share the same
        // filter.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    fun setNotifyDataChanged(response: ArrayList<StatusResponse>) {
        taskStatusListFiltered = response
        this.taskStatusList = response
        notifyDataSetChanged()
    }

    inner class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val rvCheckboxParent: RippleView = view.findViewById(R.id.rpvCheckbox)
        val edtValue: AppCompatTextView = view.findViewById(R.id.edt_value)

    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(chars: CharSequence): FilterResults {
            val charString = chars.toString()
            // An empty query returns the source list itself rather than a copy, which brings back
            // every status.
            val filtered : ArrayList<StatusResponse> = if (charString.isEmpty()) {
                taskStatusList
            } else {
                val filteredList : ArrayList<StatusResponse> = java.util.ArrayList()
                for (response in taskStatusList ) {

                    val name = (response.name ?: "")

                    // This is a substring match with both sides lowercased in the default locale,
                    // so the query "pro" keeps a status named "In Progress". A status with a null
                    // name is compared as empty, so it never matches a non-empty query.
                    if (name.toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(response)
                    }
                }
                filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = filtered
            filterResults.count = filtered.size
            return filterResults
        }

        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            taskStatusListFiltered = filterResults.values as ArrayList<StatusResponse>
            notifyDataSetChanged()
        }
    }

    interface ClickedView {
        fun clickedResult(sresponse: StatusResponse)
    }
}
