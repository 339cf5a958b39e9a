/*
 * Shows vendor rows in a RecyclerView, each with a display-only checkbox and a name label, and
 * narrows the rows by a text query. The adapter keeps two lists: the full source list and the list
 * that is shown. Both start as the same instance. The filter always searches the full list and
 * then swaps in a new shown list before notifying the view. setNotifyDataChanged replaces both
 * lists with one new list. Checked state is read from each item's isChecked and is never changed
 * here.
 */
package com.talriren.tyasuite.projectManagement.pendingTaskApproval.itDialogAd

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
import com.talriren.tyasuite.projectManagement.pendingTaskApproval.model.inspectTask.Outsourced_task_vendor_details

import java.util.Locale

class VendorListAd(private var outsourcedTaskVendorDetailsArrayList: java.util.ArrayList<Outsourced_task_vendor_details>,
                   private val mContext: Context) : RecyclerView.Adapter<VendorListAd.MyViewHolder>(), Filterable {

    private var selectedItemCount = 0
    /**
     * The shown list, read by getItemCount and onBindViewHolder. It is replaced by filter results
     * or by setNotifyDataChanged.
     */
    private var outsourcedTaskVendorDetailsArrayListFiltered: java.util.ArrayList<Outsourced_task_vendor_details>? = null
    /**
     * Created on the first getFilter call and reused after that.
     */
    private var filterRecords: Filter? = null

    init {
        this.outsourcedTaskVendorDetailsArrayListFiltered = outsourcedTaskVendorDetailsArrayList
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val checkbox: CheckBox
        val edtValue: AppCompatTextView
        val rpvCheckbox: RippleView

        init {
            checkbox = itemView.findViewById<View>(R.id.checkbox) as CheckBox
            edtValue = itemView.findViewById<View>(R.id.edtValue) as AppCompatTextView
            rpvCheckbox = itemView.findViewById(R.id.rpvCheckbox)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // i indexes the shown list, so after filtering it does not match positions in the full
        // list.
        val feedItem = outsourcedTaskVendorDetailsArrayListFiltered!![i]
        val user = StringBuilder()
        // Null names become empty strings, so "null" never appears in the label. Example: first
        // "Ann", last null, code "V12" gives "Ann " plus "(V12)", which is "Ann (V12)".
        user.append(feedItem.vendor_first_name?:"").append(" ").append(feedItem.vendor_last_name?:"")
        val isCode = (feedItem.vendor_code?:"").length
        if (isCode > 0) {
            user.append("(").append(feedItem.vendor_code).append(")")
        }
        myViewHolder.edtValue.text = if (user.toString().length == 0) "" else user.toString()
        // The box only mirrors the model, so a change to isChecked shows up only after a rebind.
        myViewHolder.checkbox.isChecked = feedItem.isChecked

        // The ripple is disabled and the checkbox is not clickable, so tapping a row does not
        // toggle its box in this adapter.
        myViewHolder.rpvCheckbox.isEnabled = false
        myViewHolder.checkbox.isClickable = false
    }
    override fun getItemCount(): Int {
        return outsourcedTaskVendorDetailsArrayListFiltered!!.size
    }
    override fun getFilter(): Filter {
        if (filterRecords == null)
            filterRecords = RecordFilter()
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {

        override fun performFiltering(constraint: CharSequence): FilterResults {

            val charString = constraint.toString()
            val resultList: java.util.ArrayList<Outsourced_task_vendor_details>
            // An empty query returns the full list instance itself, which clears any earlier
            // narrowing.
            if (charString.isEmpty()) {
                resultList = outsourcedTaskVendorDetailsArrayList
            } else {
                val filteredList: MutableList<Outsourced_task_vendor_details> = ArrayList()
                // A row matches if the query is a substring of its first name, last name or vendor
                // code. For example, "an" matches "Ann" and "DAN". A null field acts as empty and
                // cannot match a non-empty query.
                for (row in outsourcedTaskVendorDetailsArrayList) {

                    // The query and the vendor fields are both lower-cased before matching
                    if ((row.vendor_first_name?:"").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) || (row.vendor_last_name?:"").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault())) || (row.vendor_code?:"").toLowerCase(Locale.getDefault()).contains(charString.toLowerCase(Locale.getDefault()))) {
                        filteredList.add(row)
                    }
                }

                // This cast succeeds because Kotlin's ArrayList() on the JVM is
                // java.util.ArrayList.
                resultList = filteredList as java.util.ArrayList<Outsourced_task_vendor_details>
            }

            // Android's Filter runs performFiltering off the UI thread and then hands these
            // results to publishResults on the UI thread.
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // Only the shown list is swapped, so the next query still searches every row.
            outsourcedTaskVendorDetailsArrayListFiltered = results.values as java.util.ArrayList<Outsourced_task_vendor_details>
            notifyDataSetChanged()
        }

    }

    /**
     * Both references point to the new list, so any active query is dropped and is not run again
     * on the new data.
     */
    fun setNotifyDataChanged(outsourcedTaskVendorDetailsArrayList: java.util.ArrayList<Outsourced_task_vendor_details>) {
        outsourcedTaskVendorDetailsArrayListFiltered = outsourcedTaskVendorDetailsArrayList
        this.outsourcedTaskVendorDetailsArrayList = outsourcedTaskVendorDetailsArrayList
        notifyDataSetChanged()
    }
}
