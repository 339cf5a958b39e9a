/*
 * Shows cost centres as checkbox rows in a RecyclerView and narrows them by a text search. The
 * adapter holds two list references: the full list, which the filter searches, and the filtered
 * list, which drives getItemCount and binding; both start as the same object. RecordFilter builds
 * the list of matches on a worker thread, and publishResults swaps it in and redraws.
 * setNotifyDataChanged replaces both references at once, which drops any active search.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd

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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Costcentre

import java.util.Locale

class CostCenterListAd(private var costCenterArrayList: ArrayList<Costcentre>, private val mContext: Context) :
    RecyclerView.Adapter<CostCenterListAd.MyViewHolder>(), Filterable {
    private var filterRecords: Filter? = null
    private var selectedItemCount = 0
    /**
     * Backs every displayed row; it is either the same object as costCenterArrayList or a list
     * built by RecordFilter, never a copy made here.
     */
    private var costCenterArrayListFiltered: ArrayList<Costcentre>


    init {
        this.costCenterArrayListFiltered = costCenterArrayList
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_checkbox, parent, false)
        return MyViewHolder(itemView)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // Position indexes the filtered list, so after a search position 0 is the first match, not
        // the first cost centre overall.
        val arrCostCenter: Costcentre = costCenterArrayListFiltered[position]
        // Null parts become empty strings, so a null nick_name with code "123456789" shows "
        // 123456789" with a leading space.
        holder.edtValue.text =
            (arrCostCenter.nick_name ?: "") + " " + (arrCostCenter.location_9_digit_code
                ?: "")
        holder.checkbox.isChecked = arrCostCenter.isChecked ?: false
        // Rows only mirror isChecked: the ripple is disabled and the checkbox ignores taps, so a
        // row's tick changes only when the item's flag changes and the row is bound again.
        holder.rpvCheckbox.setEnabled(false)
        holder.checkbox.setClickable(false)
    }

    override fun getItemCount(): Int {
        return costCenterArrayListFiltered.size
    }

    override fun getFilter(): Filter {
        // Created on first use and then reused, so every call returns the same filter instance.
        if (filterRecords == null) filterRecords = RecordFilter()
        return filterRecords!!
    }

    /**
     * Points both references at the new list, so any search in effect is discarded until the
     * filter runs again.
     */
    fun setNotifyDataChanged(costCenterArrayList: ArrayList<Costcentre>) {
        costCenterArrayListFiltered = costCenterArrayList
        this.costCenterArrayList = costCenterArrayList
        notifyDataSetChanged()
    }



    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox
        val rpvCheckbox: RippleView
        val edtValue: AppCompatTextView

        init {
            checkbox = itemView.findViewById(R.id.checkbox)
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
            edtValue = itemView.findViewById(R.id.edtValue)
        }


    }


    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val resultList: ArrayList<Costcentre>
            // Empty text yields the full list object itself, not a copy.
            if (charString.isEmpty()) {
                resultList = costCenterArrayList
            } else {
                val filteredList = ArrayList<Costcentre>()
                // Case-insensitive match on the location code first, then on the nick name
                for (arrCostCenter in costCenterArrayList) {
                    // The else-if adds an item at most once even when both fields match; e.g. "ab"
                    // matches code "AB0000001" whether or not the nick name also contains "ab".
                    if ((arrCostCenter.location_9_digit_code
                            ?: "").lowercase(Locale.getDefault()).contains(
                            charString.lowercase(
                                Locale.getDefault()
                            )
                        )) {

                        filteredList.add(arrCostCenter)
                    } else if ((arrCostCenter.nick_name
                            ?: "").lowercase(Locale.getDefault()).contains(
                            charString.lowercase(
                                Locale.getDefault()
                            )
                        )
                    ) {
                        filteredList.add(arrCostCenter)
                    }
                }

                resultList = filteredList
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, filterResults: FilterResults) {
            // publishResults runs on the main thread after performFiltering, so the swap and
            // redraw happen where RecyclerView expects them.
            costCenterArrayListFiltered = filterResults.values as ArrayList<Costcentre>
            notifyDataSetChanged()
        }
    }


}
