/*
 * Shows milestone names as tappable RecyclerView rows and lets a name search narrow the shown
 * rows. mileStoneList holds every milestone and is the source for filtering. mileStoneListFiltered
 * is what getItemCount and onBindViewHolder read. A tap hands the milestone bound to that row back
 * through ClickedView.clickedResult. setNotifyDataChanged replaces both lists, while the filter
 * and setNotifyDataChangedSort replace only the shown one.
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
import com.talriren.tyasuite.projectManagement.createTask.model.mileStone.MileStoneResponse

import java.util.Locale

class MileStonesAd(
    private var mileStoneList: ArrayList<MileStoneResponse>,
    private val context: Context,
    private val clickedView: ClickedView
) : RecyclerView.Adapter<MileStonesAd.MyViewHolder>(),
    Filterable {

    /**
     * Rows currently shown; starts as the same object as mileStoneList.
     */
    private var mileStoneListFiltered: ArrayList<MileStoneResponse>
    private var filterRecords: RecordFilter? = null
    private var stringBuilder: StringBuilder? = null
    private val mContext: Context


    init {
        mileStoneListFiltered = mileStoneList
        mContext = context
    }


    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edt_value)
        val rvCheckboxParent: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val itemView = LayoutInflater.from(mContext)
            .inflate(R.layout.child_with_text_view, viewGroup, false)
        return MyViewHolder(itemView)
    }


    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        val obj = mileStoneListFiltered[position]

        stringBuilder = StringBuilder()

        // A null name shows as empty text.
        stringBuilder!!.append(obj.mile_stone_name?:"")


        myViewHolder.edtValue.text = stringBuilder.toString()

        // The listener captures the milestone bound at this position and is set again on each
        // bind.
        myViewHolder.rvCheckboxParent.setOnRippleCompleteListener {
            clickedView.clickedResult(obj)
        }
    }

    override fun getItemCount(): Int = mileStoneListFiltered.size

    override fun getFilter(): Filter {
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        // Created on first request and reused afterwards.
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val constraint = constraint.toString()
            val resultList =
                if (constraint.isEmpty()) {
                    // An empty query shows the full list object itself.
                    mileStoneList
                } else {
                    val filteredList = ArrayList<MileStoneResponse>()
                    for (row in mileStoneList) {
                        // Matches when the lowercased name contains the lowercased query under the
                        // default locale. For example, the query "Phase" matches "phase 2" and
                        // "Rephase", while a null name never matches a non-empty query.
                        if ((row.mile_stone_name ?: "").toLowerCase(Locale.getDefault()).contains(
                                constraint.toLowerCase(Locale.getDefault())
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

        override fun publishResults(
            constraint: CharSequence,
            results: FilterResults
        ) {
            // Only the shown list changes; mileStoneList is kept for the next query.
            mileStoneListFiltered = results.values as ArrayList<MileStoneResponse>
            notifyDataSetChanged()
        }
    }

    fun setNotifyDataChanged(taskHeadsModelArrayList: ArrayList<MileStoneResponse>) {
        mileStoneListFiltered = taskHeadsModelArrayList
        // Later searches run over this new list.
        mileStoneList = taskHeadsModelArrayList
        notifyDataSetChanged()
    }

    fun setNotifyDataChangedSort(list: ArrayList<MileStoneResponse>) {
        // Shows a reordered or different list without changing what later searches run over.
        mileStoneListFiltered = list
        notifyDataSetChanged()
    }

    interface ClickedView {
        fun clickedResult(result: MileStoneResponse)
    }
}
