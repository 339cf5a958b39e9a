/*
 * Shows cost centres as rows of a text label plus a checkbox, and narrows them with a text search.
 * Two lists are kept: the full list, which the filter always searches, and the displayed list,
 * which binding and item count read. RecordFilter builds a new displayed list from the full one
 * and swaps it in on publish. setNotifyDataChanged replaces both lists, while
 * setNotifyDataChangedSort replaces only the displayed one.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd

import android.annotation.SuppressLint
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Costcentre

import java.util.Locale

class CostCenterListAd(
    private var costCenterArrayList: ArrayList<Costcentre>,
    private val mContext: Context,
) : RecyclerView.Adapter<CostCenterListAd.MyViewHolder>(), Filterable {
    /**
     * Rows on screen. Positions and counts come from this list, never from costCenterArrayList.
     */
    private var costCenterArrayListFiltered: ArrayList<Costcentre>
    /**
     * Created on the first getFilter call and reused for every later search.
     */
    private var filterRecords: Filter? = null
    private var selectedItemCount: Int = 0

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById<RippleView>(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, parent, false)
        return MyViewHolder(itemView)
    }

    //set itemview widgets data
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: CostCenterListAd.MyViewHolder, position: Int) {
        // The position indexes the filtered list, so it may differ from the item's index in the
        // full list.
        val costCenter = costCenterArrayListFiltered[position]

        // Label is nick name, a space, then the code. A null part becomes empty, so nick "North"
        // with a null code shows "North ".
        val sbName = StringBuilder()
        sbName.append(costCenter.nick_name ?: "")
        sbName.append(" ")
        sbName.append(costCenter.location_9_digit_code ?: "")

        holder.edtValue.text =
            if (sbName.toString() == "") "" else sbName.toString()
        holder.checkbox.isChecked = costCenter.isChecked
        // The ripple and checkbox take no touches here, so the tick only mirrors isChecked. It
        // changes only when the model changes and the row is bound again.
        holder.rpvCheckbox.isEnabled = false
        holder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return costCenterArrayListFiltered.size
    }

    //Filter data on search textview
    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterString: String = charSequence.toString()
            val result: ArrayList<Costcentre>
            when {
                // An empty query hands back the full list object itself, not a copy. After
                // publish, the displayed and full lists are then the same ArrayList.
                filterString.isEmpty() -> {
                    result = costCenterArrayList
                }
                else -> {
                    val filteredList = ArrayList<Costcentre>()
                    for (data in costCenterArrayList) {
                        // Case-insensitive substring match on either field, using the default
                        // locale. For example, query "ab" keeps an item whose nick name is "Lab"
                        // even when its code has no "ab".
                        when {
                            (data.location_9_digit_code ?: "").lowercase(Locale.getDefault()).contains(
                                filterString.lowercase(
                                    Locale.getDefault()
                                )
                            ) ||
                                    (data.nick_name ?: "").lowercase(Locale.getDefault()).contains(
                                filterString.lowercase(Locale.getDefault())
                            ) -> {
                                filteredList.add(data)
                            }
                        }
                    }
                    result = filteredList
                }
            }
            val filterResults = FilterResults()
            filterResults.values = result
            filterResults.count = result.size
            return filterResults
        }

        /**
         * Filter delivers this on the main thread. The whole list is swapped, so every row is
         * redrawn.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            costCenterArrayListFiltered = filterResults.values as ArrayList<Costcentre>
            notifyDataSetChanged()
        }
    }

    /**
     * Resets both lists to the new data. Any active query stops applying until the filter runs
     * again.
     */
    fun setNotifyDataChanged(costCenterArrayList: ArrayList<Costcentre>) {
        costCenterArrayListFiltered = costCenterArrayList
        costCenterArrayList.let {
            this.costCenterArrayList = it
        }
        notifyDataSetChanged()
    }

    /**
     * Only the displayed list changes. A later search filters the previous full list, so the order
     * passed here is lost once the query changes.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChangedSort(costCenterArrayList: ArrayList<Costcentre>) {
        costCenterArrayListFiltered = costCenterArrayList
        notifyDataSetChanged()
    }

    /**
     * Both fields start as the same list object, so the first display shows everything unfiltered.
     */
    init {
        this.costCenterArrayListFiltered = costCenterArrayList
        this.costCenterArrayList = costCenterArrayList
    }
}
