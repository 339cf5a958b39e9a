/*
 * Lists the chosen employees with a serial number and a label made of the first name and, when
 * present, the employee code in parentheses with no space, e.g. first name "A" and code "7" give
 * "A(7)". The serial number comes from the count field, which starts at 1 and grows by one on each
 * bind, not from the row position. Rows come straight from the list passed in, which the adapter
 * never replaces.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogAd

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.model.assignEmployee.AssignEmployeeResponse

class AssignEmployeeHoursAd(
    private val selectedAssignEmployeesArrayList: ArrayList<AssignEmployeeResponse>,
    private val mContext: Context
) : RecyclerView.Adapter<AssignEmployeeHoursAd.MyViewHolder>() {

    private var myViewHolder: MyViewHolder? = null
    private var count = 1

    /**
     * Refers to the same list object as the constructor argument, not a copy.
     */
    private val asignEmployeesArrayListAfterDialog = selectedAssignEmployeesArrayList

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtSerialNumber = itemView.findViewById<AppCompatTextView>(R.id.txt_serial_number)
        val txtAssignEmployee = itemView.findViewById<AppCompatTextView>(R.id.txt_assign_employee)
        val edtExpectedHours = itemView.findViewById<AppCompatEditText>(R.id.edt_expected_hours)
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_child_assign_employee, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, i: Int) {
        // Keeps the most recently bound holder.
        this.myViewHolder = myViewHolder
        myViewHolder.txtSerialNumber.text = count.toString()
        val stringBuilder = StringBuilder()
        stringBuilder.append(if (selectedAssignEmployeesArrayList[i].firstName.isNullOrEmpty()) "" else selectedAssignEmployeesArrayList[i].firstName)
        if (!selectedAssignEmployeesArrayList[i].employeecode.isNullOrEmpty()) {
            stringBuilder.append("(").append(selectedAssignEmployeesArrayList[i].employeecode).append(")")
        }

        myViewHolder.txtAssignEmployee.text = stringBuilder.toString()
        count++
    }

    interface EditTextListner {
        fun slectedText()
    }

    override fun getItemCount(): Int {
        // One row per selected employee; an empty list shows no rows.
        return selectedAssignEmployeesArrayList.size
    }

    fun getTypedValues() {
        for (i in 0..selectedAssignEmployeesArrayList.size - 1) {

        }
    }
}
