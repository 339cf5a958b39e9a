/*
 * Shows a list of assigned employees received through an intent bundle and lets the user filter it
 * by an exact search term. onCreate wires the search box and close button, builds the adapter with
 * an empty list, then reads the bundle and pushes the list into the adapter. A search runs on an
 * IO coroutine and hands the matches to the adapter on the main thread, while clearing the box
 * restores the full list.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.EmployeeListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Assigned_employee
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class EmployeeListActivity : AppCompatActivity() {

    private lateinit var employeeListAd: EmployeeListAd
    /**
     * Holds the full unfiltered list; search results go only to the adapter, so this list stays
     * intact for restoring after the box is cleared.
     */
    var employeeList: ArrayList<Assigned_employee>? = null
    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        initObject()
        monitorClicks()
        // initRecyclerView must run before getInitIntent, which calls employeeListAd; swapping
        // them would read the lateinit adapter before it is set and throw.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        employeeList = ArrayList()
    }

    private fun monitorClicks() {

        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                val imeAction : Int = EditorInfo.IME_ACTION_SEARCH
                if(actionId == imeAction){
                    getSearchKeyWord()
                }
                // Returning false leaves the editor action unconsumed, so the default IME handling
                // still runs after the search.
                return false
            }
        })

        edtSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            override fun afterTextChanged(p0: Editable) {
                // Typing alone never filters; only an emptied box reacts here, by putting the full
                // list back.
                if(CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
                    employeeListAd.setNotifyDataChanged(
                        employeeList ?: ArrayList()
                    )
                }
            }

        })

        imgCancelTop.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("INSPECT_PROJECT_ASSIGN_EMP_BUNDLE")
        if(bundle == null){
            // finish() does not return, so the code below still runs; with a null bundle the list
            // becomes null and the adapter receives an empty list.
            finish()
        }
        // The safe cast yields null when the extra is missing or not an ArrayList, and the adapter
        // then gets an empty list.
        employeeList = bundle?.getSerializable("INSPECT_PROJECT_ASSIGN_EMP_LIST") as? ArrayList<Assigned_employee>
        employeeListAd.setNotifyDataChanged(
            employeeList ?: ArrayList()
        )
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        employeeListAd = EmployeeListAd(
            employeeList ?: ArrayList(),
            this
        )
        rvValues.adapter = employeeListAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the current adapter contents
        // unchanged.
        if(CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        Coroutine.iOWorker {
            // The match is whole-value equality after lowercasing and trimming: "ravi" matches a
            // first name of "Ravi " but not "Ravindra".
            val keyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val tempList = ArrayList<Assigned_employee>()
            employeeList?.let {
                // exact match on first name, last name or employee code
                for(model in it){
                    val fName = model.project_employee_first_name ?: ""
                    val lName = model.project_employee_last_name ?: ""
                    val mobile = model.employee_code ?: ""
                    // Branches are checked in order and the first equal value adds the model, so a
                    // model whose first and last names both equal the keyword is added only once.
                    when(keyWord){
                        fName.toLowerCase(Locale.getDefault()).trim() -> { tempList.add(model) }
                        lName.toLowerCase(Locale.getDefault()).trim() -> { tempList.add(model) }
                        mobile.toLowerCase(Locale.getDefault()).trim() -> { tempList.add(model) }
                        else -> continue
                    }
                }
            }
            // The adapter and toast are only touched on the main thread.
            Coroutine.mainWorker{
                employeeListAd.setNotifyDataChangedSort(tempList)
                if(tempList.isEmpty()){
                    UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                }
            }
        }

    }

}
