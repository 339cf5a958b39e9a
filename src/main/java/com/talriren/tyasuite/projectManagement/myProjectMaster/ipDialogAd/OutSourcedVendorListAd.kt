/*
 * Shows outsourced vendors in a RecyclerView as read-only checkbox rows and narrows them by a
 * typed query. The adapter keeps two list references: the full list, which only the filter reads,
 * and the filtered list, which drives getItemCount and onBindViewHolder. RecordFilter builds the
 * matching list on the Filter worker thread. publishResults then swaps that list in on the main
 * thread and refreshes every row. setNotifyDataChanged points both references at a new list, so
 * the visible rows reset to unfiltered until the filter runs again.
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
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Outsourced_project_vendor_details

import java.util.Locale

class OutSourcedVendorListAd(
    private var outsourcedVendorArrayList: ArrayList<Outsourced_project_vendor_details>,
    private val mContext: Context
) : RecyclerView.Adapter<OutSourcedVendorListAd.MyViewHolder>(), Filterable {
    //Variable Declaration
    private var outsourcedVendorArrayListFiltered: ArrayList<Outsourced_project_vendor_details>
    private var selectedItemCount = 0
    /**
     * Created on the first getFilter call and reused afterwards, so every query goes through one
     * RecordFilter instance.
     */
    private var filterRecords: Filter? = null
    public override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        //Inflating row layout
        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        )
    }

    public override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Rows are read from the filtered list, not the full list, so position i matches the size
        // getItemCount reported.
        val outsourced_project_vendor_details = outsourcedVendorArrayListFiltered[i]
        val value_txt = StringBuilder()
        //Appending First Name to TextView
        value_txt.append(
            if (outsourced_project_vendor_details.vendor_first_name != null)
                outsourced_project_vendor_details.vendor_first_name
            else ""
        )
        // The space is always added, so a missing name still leaves it. For example, first "Ann",
        // last null and code "V12" gives "Ann " + "" + "(V12)", which is "Ann (V12)".
        value_txt.append(" ")
        //Appending last Name to TextView
        value_txt.append(
            if (outsourced_project_vendor_details.vendor_last_name != null)
                outsourced_project_vendor_details.vendor_last_name
            else ""
        )
        //To Show Vendor Code
        if ((if (outsourced_project_vendor_details.vendor_code != null)
                outsourced_project_vendor_details.vendor_code!!.length else 0)
            != 0
        ) {
            // The code is added in brackets only when it is non-null and non-empty, so an empty
            // code leaves no "()" behind.
            value_txt.append("(").append(outsourced_project_vendor_details.vendor_code).append(")")
        }
        //Set Vendor Name Text
        myViewHolder.edtValue.text = if (value_txt.toString().length != 0) value_txt.toString()
        else
            ""
        // The checked state comes only from the model's isChecked. With the ripple disabled and
        // the checkbox not clickable, the row views set up here cannot change it.
        myViewHolder.checkbox.isChecked = outsourced_project_vendor_details.isChecked
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }

    public override fun getItemCount(): Int {
        return outsourcedVendorArrayListFiltered.size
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
            // Each cast throws if the inflated layout lacks the id or holds a different view type
            // there.
            edtValue = itemView.findViewById(R.id.edtValue) as AppCompatTextView
            checkbox = itemView.findViewById(R.id.checkbox) as CheckBox
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox) as RippleView
        }
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val charString = charSequence.toString()
            val resultList: ArrayList<Outsourced_project_vendor_details>
            // An empty query returns the full list object itself, not a copy, so after publishing
            // both fields refer to the same list.
            if (charString.isEmpty()) {
                //If entered Character is empty
                resultList = outsourcedVendorArrayList
            } else {
                //Getting filter list
                val filteredList = ArrayList<Outsourced_project_vendor_details>()
                // The fields are tested in the order first name, last name, then code, ignoring
                // case under the default locale. The continue statements keep an item from being
                // added twice, and source order is kept. For example, the query "v1" matches code
                // "V12".
                for (outsourced_project_vendor_details in outsourcedVendorArrayList) {
                    //filter In First Name
                    if ((outsourced_project_vendor_details.vendor_first_name ?: "")
                            .lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(outsourced_project_vendor_details)
                        continue
                    }
                    //filter In Last Name
                    if ((outsourced_project_vendor_details.vendor_last_name ?: "")
                            .lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    ) {
                        filteredList.add(outsourced_project_vendor_details)
                        continue
                    }
                    //filter In Vendor Code
                    if ((outsourced_project_vendor_details.vendor_code ?: "")
                            .lowercase(Locale.getDefault())
                            .contains(charString.lowercase(Locale.getDefault()))
                    )
                        filteredList.add(outsourced_project_vendor_details)
                }
                resultList = filteredList
            }
            val filterResults = FilterResults()
            // Results hold the list object that becomes the filtered field when published.
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        /**
         * Runs on the main thread after performFiltering. The cast holds because performFiltering
         * always stores an ArrayList in values.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            outsourcedVendorArrayListFiltered =
                filterResults.values as ArrayList<Outsourced_project_vendor_details>
            //Notifying Recycler View
            notifyDataSetChanged()
        }
    }

    /**
     * Both fields start as the same list, so every vendor shows before any query is typed.
     */
    init {
        //Adding outsourced vendor Details to local Variable
        outsourcedVendorArrayListFiltered = outsourcedVendorArrayList
    }

    //To replace data and notify Recycler View
    fun setNotifyDataChanged(outsourcedVendorArrayList: ArrayList<Outsourced_project_vendor_details>) {
        // Any active query is dropped: the filtered view becomes the whole new list until the
        // filter is run again.
        this.outsourcedVendorArrayListFiltered = outsourcedVendorArrayList
        this.outsourcedVendorArrayList = outsourcedVendorArrayList
        notifyDataSetChanged()
    }
}
