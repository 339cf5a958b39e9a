/*
 * Shows cost centers as checkbox rows and supports text search. The adapter keeps two lists. The
 * full list holds the check state and is the list that gets reported. The displayed list starts as
 * the same object and is replaced by filtering or sorting. A tap flips the row's checkbox and sets
 * isChecked on every full-list item with the same nick name and code. It then recounts the checked
 * items and tells the listener whether all of them are checked. triggerResult hands the full list
 * to the listener.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.costCenterList.CostCenterResponse
import java.util.Locale

class CostCenterListAd(
    private var costCenterArrayList: ArrayList<CostCenterResponse>,
    private val mContext: Context, clickedViewListener: ClickedResult
) : RecyclerView.Adapter<CostCenterListAd.MyViewHolder>(), Filterable {
    private val clickedView: ClickedResult = clickedViewListener
    /**
     * Refers to the same object as the full list until a filter or sort replaces it. An empty
     * search query puts the full list back here.
     */
    private var costCenterArrayListFiltered: ArrayList<CostCenterResponse>
    private var selectedItemCount = 0
    private var filterRecords: Filter? = null

    init {
        costCenterArrayListFiltered = costCenterArrayList
    }

    //ONCREATEVIEWHOLDER
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    //ONBIND VIEW HOLDER
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val response = costCenterArrayListFiltered[position]

        val stringBuilder = StringBuilder()
        // For example, nick name "North" with code "123456789" shows "North 123456789". If both
        // are null, the text is a single space.
        stringBuilder.append(response.location_nick_name ?: "").append(" ").append(response.location_9digit_code ?: "")
        holder.edtValue.text = if (stringBuilder.toString().isEmpty()) "" else "${stringBuilder}"

        holder.checkbox.isChecked = response.isChecked
        // A fresh listener is set on each bind, so it always acts on the item now bound to this
        // holder.
        holder.rpvCheckbox.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0
            if (holder.checkbox.isChecked) {
                holder.checkbox.isChecked = false
                // Matches by nick name and code, not by object, so items sharing both values
                // toggle together. Filtered rows are the same objects as the full list, so their
                // check state survives a change of filter.
                for (obj: CostCenterResponse in costCenterArrayList) {
                    if (obj.location_nick_name == response.location_nick_name && obj.location_9digit_code == response.location_9digit_code)
                        obj.isChecked = false
                }
            } else {
                holder.checkbox.isChecked = true
                for (obj: CostCenterResponse in costCenterArrayList) {
                    if (obj.location_nick_name == response.location_nick_name && obj.location_9digit_code == response.location_9digit_code)
                        obj.isChecked = true
                }
            }
            // Counts over the full list, including hidden rows. For example, 3 checked out of 5
            // sends allItemClicked(false).
            for (obj: CostCenterResponse in costCenterArrayList) {
                if (obj.isChecked) selectedItemCount++
            }
            if (selectedItemCount == costCenterArrayList.size) clickedView.allItemClicked(true) else {
                clickedView.allItemClicked(false)
            }
        }
    }

    //GET ITEM COUNT
    override fun getItemCount(): Int {
        return costCenterArrayListFiltered.size
    }

    //VIEW HOLDER
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)

    }

    override fun getFilter(): Filter {
        // The filter is created on first use and reused after that.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords as RecordFilter
    }

    //RECORD FILTER CLASS FOR RESULT LOGIC
    private inner class RecordFilter : Filter() {
        //PERFORM FILTERING ACCORDING TO ENTERED RESULTS
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            // Matching is a case-insensitive substring test on either the code or the nick name,
            // with null treated as "". For example, "nor" keeps "North".
            val resultList = if (charString.isEmpty()) costCenterArrayList else {
                val filteredList = ArrayList<CostCenterResponse>()
                for (row: CostCenterResponse in costCenterArrayList) {
                    if ((row.location_9digit_code ?: "").lowercase(Locale.getDefault()).contains(
                            charString.lowercase(
                                Locale.getDefault()
                            )
                        ) || (row.location_nick_name ?: "").lowercase(Locale.getDefault()).contains(
                            charString.lowercase(
                                Locale.getDefault()
                            )
                        )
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

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Android calls this on the UI thread. It replaces only the displayed list, so the
            // check state in the full list is untouched.
            costCenterArrayListFiltered = results.values as ArrayList<CostCenterResponse>
            notifyDataSetChanged()
        }
    }

    //TRIGGER RESULT
    fun triggerResult() {
        // Reports the full list with its isChecked flags, including items hidden by the current
        // search.
        clickedView.clickedItemsResult(costCenterArrayList)
    }

    //REPLACE BOTH THE FULL AND THE DISPLAYED LIST
    fun setNotifyDataChanged(costCenterArrayList: ArrayList<CostCenterResponse>) {
        this.costCenterArrayListFiltered = costCenterArrayList
        // From here on, check state is read from and written to the new list.
        this.costCenterArrayList = costCenterArrayList
        notifyDataSetChanged()
    }

    //REPLACE ONLY THE DISPLAYED LIST (SORTING)
    fun setNotifyDataChangedSort(costCenterArrayList: ArrayList<CostCenterResponse>) {
        // Taps still update full-list items that match by nick name and code. Items in the sorted
        // list change only if they are those same objects.
        this.costCenterArrayListFiltered = costCenterArrayList
        notifyDataSetChanged()
    }

    //INTERFACE TO CALL METHOD TO RETURN DATA FROM ADAPTER
    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<CostCenterResponse>)
        /**
         * Receives true only when every item in the full list is checked.
         */
        fun allItemClicked(status: Boolean)
        /**
         * Called with true at the start of every row tap, before the checked count is recomputed.
         */
        fun itemClick(clicked: Boolean)
    }
}
