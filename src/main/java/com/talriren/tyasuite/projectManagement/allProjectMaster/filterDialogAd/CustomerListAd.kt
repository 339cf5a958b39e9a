/*
 * Shows customers as a checkbox list, and keeps each row's checked state in the isChecked flag of
 * its CustomerListResponse. The adapter holds a master list and a displayed list. Filtering and
 * sorting swap only the displayed list. A click writes the new flag into every master entry with
 * the same customer_id, recounts the checked entries across the whole master list, and reports the
 * result through ClickedResult. Callers read the final selection through triggerResult and load
 * new data through setNotifyDataChanged, which points both lists at one object.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.customerList.CustomerListResponse
import java.util.Locale

/*** Checkbox list of customers, filterable by name or customer code ****/
class CustomerListAd(
    private var customerArrayList: ArrayList<CustomerListResponse>,
    private val mContext: Context,
    clickedViewListener: ClickedResult
) :
    RecyclerView.Adapter<CustomerListAd.MyViewHolder>(),
    Filterable {

    /**
     * Starts as the same list object as the master list, so both names refer to one list until a
     * filter or sort result arrives.
     */
    private var customerArrayListFiltered = customerArrayList
    private val clickedView: ClickedResult = clickedViewListener
    private var filterRecords: Filter? = null
    /**
     * Scratch counter that every click resets to zero and rebuilds from the master list.
     */
    private var selectedItemCount = 0

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {

        return MyViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.child_with_checkbox, viewGroup, false
            )
        )
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Rows index the displayed list, so position i follows filtered or sorted order, not
        // master order.
        val mngrAll = customerArrayListFiltered[i]

        val fullName = StringBuilder()
        fullName.append(mngrAll.first_name ?: "")
        fullName.append(" ")
        fullName.append(mngrAll.last_name ?: "")

        // The code is appended with no space before it: first name Ann, last name Lee and code C7
        // give "Ann Lee(C7)".
        if (mngrAll.customer_code.orEmpty().isNotEmpty())
            fullName.append("(").append(mngrAll.customer_code).append(")")

        myViewHolder.edtValue.text =
            if (fullName.toString().isEmpty()) "" else fullName.toString()
        // Restores the check from the model on each bind, because a recycled row keeps whatever
        // check the previous item left on it.
        myViewHolder.checkbox.isChecked = mngrAll.isChecked

        // Each bind replaces the old listener with one that captures this row's holder and item.
        myViewHolder.rpvCheckbox.setOnRippleCompleteListener {
            clickedView.itemClick(true)
            selectedItemCount = 0

            // The checkbox on screen decides which way the toggle goes; the bind above set it from
            // isChecked.
            if (myViewHolder.checkbox.isChecked) {
                myViewHolder.checkbox.isChecked = false

                // Matches by customer_id, not by object reference, so every master entry that
                // shares the id changes.
                customerArrayList.forEach {
                    if (it.customer_id == mngrAll.customer_id) {
                        it.isChecked = false
                    }
                }

            } else {
                myViewHolder.checkbox.isChecked = true

                customerArrayList.forEach {
                    if (it.customer_id == mngrAll.customer_id) {
                        it.isChecked = true
                    }
                }
            }
            // Counts over the master list, not the filtered one. With 3 customers and 2 checked,
            // checking the third gives 3 == 3, so it reports true even while a filter hides rows.
            customerArrayList.forEach {
                if (it.isChecked)
                    selectedItemCount += 1
            }
            if (selectedItemCount == customerArrayList.size)
                clickedView.allItemClicked(true)
            else
                clickedView.allItemClicked(false)
        }
    }

    override fun getItemCount(): Int = customerArrayListFiltered.size
    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox = itemView.findViewById(R.id.checkbox)
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val rpvCheckbox: RippleView = itemView.findViewById(R.id.rpvCheckbox)
    }

    override fun getFilter(): Filter {
        // Creates one RecordFilter on first use and reuses it afterwards.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    fun triggerResult() {
        // Hands over the master list with its isChecked flags, so the result includes rows that a
        // filter currently hides.
        clickedView.clickedItemsResult(customerArrayList)
    }

    fun setNotifyDataChanged(customerArrayList: ArrayList<CustomerListResponse>) {
        this.customerArrayListFiltered = customerArrayList
        this.customerArrayList = customerArrayList
        notifyDataSetChanged()
    }

    /**
     * this is for instance sort item records
     */
    fun setNotifyDataChangedSort(costCenterArrayList: ArrayList<CustomerListResponse>) {
        // Changes only the displayed list. Clicks still update and count the master list, and a
        // later empty filter query shows master order again.
        this.customerArrayListFiltered = costCenterArrayList
        notifyDataSetChanged()
    }

    private inner class RecordFilter : Filter() {
        /**
         * Runs on Filter's worker thread, and publishResults receives the output on the main
         * thread. An empty query returns the master list itself, not a copy. Any other query keeps
         * an entry when its first name, last name or customer code, each lowercased in the default
         * locale and tested on its own, contains the lowercased query; for example, "ann" matches
         * the first name "Ann".
         */
        override fun performFiltering(constraint: CharSequence): FilterResults {
            val charString = constraint.toString()
            val resultList = if (charString.isEmpty()) {
                customerArrayList
            } else {
                val filteredList = ArrayList<CustomerListResponse>()
                for (listRecords in customerArrayList) {
                    when {
                        listRecords.first_name.orEmpty().lowercase(Locale.getDefault()).contains(
                            charString.lowercase(Locale.getDefault())
                        ) ||

                                listRecords.last_name.orEmpty().lowercase(Locale.getDefault()).contains(
                                    charString.lowercase(Locale.getDefault())
                                ) ||

                                listRecords.customer_code.orEmpty().lowercase(Locale.getDefault()).contains(
                                    charString.lowercase(Locale.getDefault())
                                ) -> {
                            filteredList.add(listRecords)
                        }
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

            // Takes whichever list performFiltering produced, so after an empty query this points
            // at the master list again.
            customerArrayListFiltered = results.values as ArrayList<CustomerListResponse>
            notifyDataSetChanged()
        }
    }

    /**
     * Host callbacks: itemClick fires at the start of every row click, and clickedItemsResult
     * fires only when triggerResult is called.
     */
    interface ClickedResult {
        fun itemClick(clicked: Boolean)
        fun clickedItemsResult(clickedItemsResult: ArrayList<CustomerListResponse>)

        /**
         * Called after each click with whether every item is now checked,
         * so the caller can update its "select all" state */
        fun allItemClicked(status: Boolean)
    }
}
