/*
 * Lists assigned employees as checkbox rows labelled with name and code, and filters them by a
 * search string. A full list is the source for every search. A separate displayed list drives
 * binding and getItemCount. RecordFilter matches against the full list and publishes its result
 * into the displayed list, then redraws all rows. setNotifyDataChanged swaps in new data for both
 * lists, and setNotifyDataChangedSort swaps only the displayed list. The ClickedResult interface
 * declares callbacks, but nothing in this adapter calls them.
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
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Assigned_employee

import java.util.Locale

class EmployeeListAd(
    employeeArrayList: ArrayList<Assigned_employee>,
    private val mContext: Context,
) : RecyclerView.Adapter<EmployeeListAd.MyViewHolder>(), Filterable {
    /**
     * Source for every search. It is set in init from the constructor argument and replaced only
     * by setNotifyDataChanged.
     */
    private var employeeArrayList: ArrayList<Assigned_employee>
    /**
     * Rows currently shown. Every position passed to onBindViewHolder refers to this list.
     */
    private var employeeArrayListFiltered: ArrayList<Assigned_employee>
    private var filterRecords: Filter? = null
    private var selectedItemCount: Int = 0

    /**
     * Listener contract with three callbacks: one receives a list of employees and two receive a
     * boolean flag.
     */
    interface ClickedResult {
        fun clickedItemsResult(clickedItemsResult: ArrayList<Assigned_employee>)
        fun itemClick(clicked: Boolean)
        fun allItemClicked(status: Boolean)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val edtValue: AppCompatTextView = itemView.findViewById(R.id.edtValue)
        val checkbox: CheckBox = itemView.findViewById<CheckBox>(R.id.checkbox)
        val rpvCheckbox: RippleView = itemView.findViewById<RippleView>(R.id.rpvCheckbox)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView =
            LayoutInflater.from(mContext).inflate(R.layout.child_with_checkbox, parent, false)
        return MyViewHolder(itemView)
    }

    //set itemview widgets data
    @SuppressLint("NotifyDataSetChanged")
    override fun onBindViewHolder(holder: EmployeeListAd.MyViewHolder, position: Int) {
        // Reads from the displayed list, so a position stays valid only for the current filter
        // result.
        val employee = employeeArrayListFiltered[position]

        // Builds "first last(code)". Nulls become empty, and the bracketed code is added only when
        // it is non-empty. For example, first "Jo", last null, code "E7" gives "Jo (E7)", and with
        // an empty code gives "Jo ".
        val sbName = StringBuilder()
        sbName.append(employee.project_employee_first_name ?: "")
        sbName.append(" ")
        sbName.append(employee.project_employee_last_name ?: "")

        if ((employee.employee_code?:"").isNotEmpty()) {
            sbName.append("(")
            sbName.append(employee.employee_code)
            sbName.append(")")
        }

        holder.edtValue.text =
            if (sbName.toString() == "") "" else sbName.toString()
        holder.checkbox.isChecked = employee.isChecked
        // Touches on the ripple and the checkbox are switched off, so the check state comes only
        // from employee.isChecked on each bind.
        holder.rpvCheckbox.isEnabled = false
        holder.checkbox.isClickable = false
    }

    override fun getItemCount(): Int {
        return employeeArrayListFiltered.size
    }

    //Filter data on search textview
    override fun getFilter(): Filter {
        // Built lazily once, so repeated getFilter calls share one Filter and its pending work.
        if (filterRecords == null) {
            filterRecords = RecordFilter()
        }
        return filterRecords!!
    }

    private inner class RecordFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val filterString: String = charSequence.toString()
            val resultList: ArrayList<Assigned_employee>
            when {
                // With no query the full list object itself becomes the result. From then on the
                // displayed and full lists share one ArrayList.
                filterString.isEmpty() -> {
                    resultList = employeeArrayList
                }
                else -> {
                    val filteredList = ArrayList<Assigned_employee>()
                    for (data in employeeArrayList) {
                        // Keeps an employee if the lowercased query occurs in the first name, last
                        // name or code, compared in the default locale. For example, "e7" matches
                        // code "E7".
                        when {
                            (data.project_employee_first_name
                                ?: "").lowercase(Locale.getDefault()).contains(
                                filterString.lowercase(
                                    Locale.getDefault()
                                )
                            ) ||
                                    (data.project_employee_last_name ?: "").lowercase(Locale.getDefault()).contains(
                                        filterString.lowercase(
                                            Locale.getDefault()
                                        )
                                    ) ||
                                    (data.employee_code ?: "").lowercase(Locale.getDefault()).contains(
                                        filterString.lowercase(
                                            Locale.getDefault()
                                        )
                                    ) -> {
                                filteredList.add(data)
                            }
                        }
                    }
                    resultList = filteredList
                }
            }
            val filterResults = FilterResults()
            filterResults.values = resultList
            filterResults.count = resultList.size
            return filterResults
        }

        /**
         * Replaces the displayed list wholesale and redraws every row. No per-item change events
         * are sent.
         */
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            employeeArrayListFiltered = filterResults.values as ArrayList<Assigned_employee>
            notifyDataSetChanged()
        }
    }

    /**
     * New data goes to both lists. The current query is not reapplied, so all rows show until the
     * next search.
     */
    fun setNotifyDataChanged(employeeArrayList: ArrayList<Assigned_employee>) {
        employeeArrayListFiltered = employeeArrayList
        employeeArrayList.let {
            this.employeeArrayList = it
        }
        notifyDataSetChanged()
    }

    /**
     * Only the displayed list is reordered. Any new search still filters the earlier full list,
     * which undoes this order.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setNotifyDataChangedSort(employeeArrayList: ArrayList<Assigned_employee>) {
        employeeArrayListFiltered = employeeArrayList
        notifyDataSetChanged()
    }

    /**
     * Both properties are first assigned here from the constructor argument and share one list
     * object.
     */
    init {
        this.employeeArrayListFiltered = employeeArrayList
        this.employeeArrayList = employeeArrayList
    }
}
