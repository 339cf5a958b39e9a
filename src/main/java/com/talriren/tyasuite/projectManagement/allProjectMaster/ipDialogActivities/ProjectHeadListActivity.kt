/*
 * Shows a list of project heads passed in through an intent bundle and lets the user narrow it
 * with a search box. The adapter is built with an empty list, then getInitIntent reads the bundle
 * and pushes the real list into it, so the recycler view must be set up before the intent is read.
 * A search filters the stored list on an IO coroutine and hands the result to the adapter on the
 * main thread. Clearing the search text restores the full list.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.ipDialogAd.ProjectHeadListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.inspectProject.Project_head
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*
import java.util.Locale

class ProjectHeadListActivity : AppCompatActivity() {

    private lateinit var projectHeadListAd: ProjectHeadListAd
    /**
     * Holds the full list from the intent. Searches only read it, so it stays the source used to
     * restore the full list.
     */
    private var projectHeadList: ArrayList<Project_head>? = null

    private var bundle: Bundle? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Must run before getInitIntent, which calls into the lateinit adapter.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        projectHeadList = ArrayList()
    }

    private fun monitorClicks() {
        // The keyboard search action runs the filter. Other editor actions do nothing here.
        edtSearch.setOnEditorActionListener { v, actionId: Int, _ ->
            var handled = false
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
                handled = false
            }
            handled
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Only an emptied box resets the adapter to the full list. Typing alone does not
                // filter, since a search action is needed for that.
                if (CommonFunction.getTextFromEditText(edtSearch).length == 0) {
                    projectHeadListAd.setNotifyDataChanged(projectHeadList ?: arrayListOf())
                }
            }
        })

        imgCancelTop.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }
    }

    private fun getInitIntent() {

        bundle = intent.getBundleExtra("INSPECT_PROJECT_PROJECT_HEAD_BUNDLE")
        // Without the bundle there is nothing to show, so the screen closes.
        if (bundle == null) {
            finish()
            return
        }
        projectHeadList =
            bundle?.getSerializable("INSPECT_PROJECT_PROJECT_HEAD_LIST") as ArrayList<Project_head>
        projectHeadListAd.setNotifyDataChanged(projectHeadList ?: arrayListOf())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // At this point projectHeadList is still the empty list from initObject. The data arrives
        // later through setNotifyDataChanged.
        projectHeadListAd = ProjectHeadListAd(projectHeadList ?: arrayListOf(), this)
        rvValues.adapter = projectHeadListAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the current list as it is.
        if (CommonFunction.getTextFromEditText(edtSearch).length == 0) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        Coroutine.iOWorker {

            val arrayListFiltered = ArrayList<Project_head>()
            // The text is read once, before the loop, so every head is compared against the same
            // lowercased, trimmed keyword.
            val searchedKeyword = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()

            // Keeps heads whose first name, last name or employee code equals the keyword exactly
            projectHeadList?.forEach {
                val empFirstName = (it.project_employee_first_name ?: "")
                val empLastName = it.project_employee_last_name ?: ""
                val employeeCode = it.employee_code ?: ""

                // Matching is whole-field, not substring: the keyword "e102" matches an employee
                // code of " E102 " but not "E1021". Null fields count as empty, so they cannot
                // match a non-empty keyword.
                if ((searchedKeyword == empFirstName.lowercase(Locale.getDefault()).trim()) || (searchedKeyword == empLastName.lowercase(Locale.getDefault()).trim())||(searchedKeyword == employeeCode.lowercase(Locale.getDefault()).trim())) {
                    arrayListFiltered.add(it)
                }
            }

            // The adapter and toast calls are posted back from the IO worker to the main thread.
            Coroutine.mainWorker {
                projectHeadListAd.setNotifyDataChangedSort(arrayListFiltered)
                // With no match, the empty list is still passed to the adapter, and a toast names
                // the keyword.
                if (arrayListFiltered.isEmpty()) {
                    UiUtils.showInfoToast(this, "Nothing found on $searchedKeyword")
                }
            }
        }
    }
}
