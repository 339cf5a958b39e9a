/*
 * Lists cost centers as checkbox rows that can be searched, ticked and handed back as a whole. Two
 * lists are kept: the full list, which holds the check state and is what triggerResult returns,
 * and the shown list, which the RecyclerView displays and which the filter fills with the same
 * item objects. Each tap flips a row, writes the state to every full-list item with the same nick
 * name and code, then recounts and tells the listener whether all items are ticked.
 * setNotifyDataChanged swaps both lists, while setNotifyDataChangedSort swaps only the shown one.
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.costCenterList.CostCenterResponse
import java.util.Locale

class CostCenterListAd(
    costCenterArrayList: ArrayList<CostCenterResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedResult
) : RecyclerView.Adapter<CostCenterListAd.MyViewHolder>(),
    Filterable {

    private val clickedView: ClickedResult = clickedViewListener
    private var filterRecords: Filter? = null
    /**
     * Starts as the same list instance as the full list, so rows and check state are shared until
     * a filter or sort replaces it.
     */
    private var costCenterArrayListFiltered: ArrayList<CostCenterResponse> = costCenterArrayList
    private var costCenterArrayList: ArrayList<CostCenterResponse> = costCenterArrayList
    /**
     * Reset to zero at the start of each tap and recounted from the full list, so no count carries
     * over between taps.
     */
    private var selectedItemCount = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById<View>(R.id.checkbox) as CheckBox
        val edtValue: AppCompatTextView = itemView.findViewById<View>(R.id.edtValue) as AppCompatTextView
        val rpvCheckbox: RippleView = itemView.findViewById<View>(R.id.rpvCheckbox) as RippleView
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(mContext)
                .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(itemView)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val response = costCenterArrayListFiltered[position]

        val stringBuilder = StringBuilder()
        // The label is the nick name and the nine-digit code joined by a space; a null field adds
        // nothing, e.g. a null code gives the nick name followed by a space.
        stringBuilder
            .append(response.location_nick_name ?: "")
            .append(" ")
            .append(response.location_9digit_code ?: "")


        myViewHolder.edtValue.text = if (stringBuilder.toString().isEmpty()) "" else "$stringBuilder"
        myViewHolder.checkbox.isChecked = response.isChecked
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener {
            // Fires on every tap before the state changes, whichever way the box flips.
            clickedView.itemClick(true)
            selectedItemCount = 0
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false
                // Matching by nick name and code rather than by position updates the full-list
                // entry even when the shown list is filtered or sorted, and flips entries with
                // equal fields together.
                for (costCenterItem in costCenterArrayList) {
                    if (costCenterItem.location_nick_name == response.location_nick_name
                            && costCenterItem.location_9digit_code == response.location_9digit_code) {
                        costCenterItem.isChecked = false
                    }
                }
            } else {
                myViewHolder.checkbox.isChecked = true
                for (costCenterItem in costCenterArrayList) {
                    if (costCenterItem.location_nick_name == response.location_nick_name
                            && costCenterItem.location_9digit_code == response.location_9digit_code) {
                        costCenterItem.isChecked = true
                    }
                }
            }

            // E.g. with three items of which two are ticked the count is 2, so allItemClicked gets
            // false; ticking the third gives 3 and true.
            for (costCenterItem in costCenterArrayList) {
                if (costCenterItem.isChecked) selectedItemCount++
            }
            if (selectedItemCount == costCenterArrayList.size) {
                clickedView.allItemClicked(true)
            } else {
                clickedView.allItemClicked(false)
            }
        }
    }

    override fun getItemCount(): Int {
        return costCenterArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val searchQuery = constraint.toString()
            val resultList: ArrayList<CostCenterResponse>
            // An empty query hands back the full list itself rather than a copy.
            if (searchQuery.isEmpty())
                resultList = costCenterArrayList
            else {
                val filteredRecords = ArrayList<CostCenterResponse>()
                for (list in costCenterArrayList) {
                    // Keeps an item when its code or nick name contains the query, ignoring case
                    // under the default locale; a null field does not match.
                    if (list.location_9digit_code?.toLowerCase(Locale.getDefault())
                            ?.contains(searchQuery.toLowerCase(Locale.getDefault())) == true
                        || list.location_nick_name?.toLowerCase(Locale.getDefault())
                            ?.contains(searchQuery.toLowerCase(Locale.getDefault())) == true
                    )
                        filteredRecords.add(list)
                }
                resultList = filteredRecords
            }

            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Only the shown list changes; the full list and its check states are left as they
            // were.
            costCenterArrayListFiltered = results.values as ArrayList<CostCenterResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Sends the full list, not the filtered one, so items hidden by a search keep their check
     * state in the result.
     */
    fun triggerResult() {
        clickedView.clickedItemsResult(costCenterArrayList)
    }

    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: java.util.ArrayList<CostCenterResponse>)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }

    /**
     * Both lists become the same new instance, which drops any filter in effect.
     */
    fun setNotifyDataChanged(costCenterArrayList: ArrayList<CostCenterResponse>) {
        this.costCenterArrayListFiltered = costCenterArrayList
        this.costCenterArrayList = costCenterArrayList
        notifyDataSetChanged()
    }

    /**
     * Only the shown list is replaced; taps still update, and triggerResult still returns, the
     * full list, which rows reach by matching nick name and code.
     */
    fun setNotifyDataChangedSort(arrayList: ArrayList<CostCenterResponse>) {
        this.costCenterArrayListFiltered = arrayList
        notifyDataSetChanged()
    }

}
