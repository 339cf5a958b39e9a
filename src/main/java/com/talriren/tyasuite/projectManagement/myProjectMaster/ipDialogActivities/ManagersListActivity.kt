/*
 * Shows a searchable list of project managers passed in through an intent bundle. onCreate sets
 * the layout, wires the search box and close button, builds the adapter, then loads the bundle's
 * list into it. A search runs its filter inside Coroutine.iOWorker and hands the matches to the
 * adapter inside Coroutine.mainWorker. Clearing the search box restores the full list.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.ManagerListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_manager
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.CommonFunction.getTextFromEditText
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

class ManagersListActivity: AppCompatActivity() {
    /**
     * Full received list; every search filters this list rather than the shown results, so
     * clearing the box can restore everything.
     */
    private var managersList: ArrayList<Project_manager>? = null
    private var managersListCopy:ArrayList<Project_manager>? = null
    private var bundle:Bundle? = null
    private lateinit var managerListAd: ManagerListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Must come before getInitIntent, which calls the lateinit managerListAd; reversing the
        // order would throw on first access.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject(){
        managersList = arrayListOf()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false does not consume the editor action.
            false
        }

        edtSearch.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Only an empty box changes the list here; typed text is filtered only when the
                // search action fires.
                if (getTextFromEditText(edtSearch).isEmpty()){
                    managerListAd.setNotifyDataChanged(managersList?:arrayListOf())
                }
            }
        })
        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent(){
        bundle = intent.getBundleExtra("INSPECT_PROJECT_MANAGERS_BUNDLE")

        // Without the bundle the activity finishes, and the return stops the cast below from
        // running.
        if (null == bundle){
            finish()
            return
        }

        managersList = bundle?.getSerializable("INSPECT_PROJECT_MANAGERS_LIST") as ArrayList<Project_manager>
        managerListAd.setNotifyDataChanged(managersList?:arrayListOf())
    }

    private fun initRecyclerView(){
        rvValues.layoutManager = LinearLayoutManager(this@ManagersListActivity)
        rvValues.setHasFixedSize(true)
        // managersList is still the empty list from initObject at this point; the real data
        // reaches the adapter in getInitIntent.
        managerListAd = ManagerListAd(managersList?: ArrayList(), this)
        rvValues.adapter = managerListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the list as it is.
        if (getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        Coroutine.iOWorker {
            val keyWord =
                getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val filterManagerList = ArrayList<Project_manager>()

            managersList?.forEach {
                val firstName = it.project_employee_first_name?:""
                val lastName = it.project_employee_last_name?:""
                val code = it.employee_code?:""

                // Whole-field, case-insensitive match against first name, last name or code, both
                // sides trimmed: "ann" matches "Ann " but not "Anna".
                if (keyWord == firstName.lowercase(Locale.getDefault()).trim() || keyWord == lastName.lowercase(Locale.getDefault()).trim() || keyWord == code.lowercase(Locale.getDefault()).trim()) {
                    filterManagerList.add(it)
                }
            }
            Coroutine.mainWorker {
                managerListAd.setNotifyDataChanged(filterManagerList)
                // An empty result still replaces the list, so the toast explains the blank screen.
                if (filterManagerList.isEmpty()) {
                    UiUtils.showInfoToast(this,"Nothing found on $keyWord")
                }
            }
        }
    }
}
