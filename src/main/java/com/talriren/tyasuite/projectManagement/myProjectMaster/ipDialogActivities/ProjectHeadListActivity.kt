/*
 * Shows a searchable list of project heads that arrives as a serialized list inside an intent
 * bundle. onCreate sets up the search and cancel listeners, builds the adapter over an empty list,
 * and then loads the bundle's list into that adapter. A search keeps the rows whose first name,
 * last name or employee code matches the query, and clearing the search box shows the full list
 * again. projectHeadList holds the full set and is shared by the load, search and reset paths.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogActivities

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.ipDialogAd.ProjectHeadListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.inspectProject.Project_head
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.dialog_inspect_list_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class ProjectHeadListActivity : AppCompatActivity() {

    private var bundle : Bundle ?= null
    var projectHeadList: ArrayList<Project_head> ?= null
    lateinit var projectHeadListAd: ProjectHeadListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.dialog_inspect_list_with_checkbox)
        super.onCreate(savedInstanceState)

        // initRecyclerView must run before getInitIntent, because getInitIntent calls the lateinit
        // projectHeadListAd; reversing them would throw UninitializedPropertyAccessException.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()

    }

    private fun initObject() {
        projectHeadList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { view, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so the keyboard's default
            // handling still runs.
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // Emptying the box puts the full list back, undoing any earlier search result.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
                    projectHeadListAd.setNotifyDataChanged(projectHeadList ?: ArrayList())
                }
            }
        })

        imgCancelTop.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            finish()
        }
    }

    private fun getInitIntent(){
        bundle = intent.getBundleExtra("INSPECT_PROJECT_PROJECT_HEAD_BUNDLE")
        if (bundle == null){
            // Without the bundle there is nothing to show, so the screen closes at once.
            finish()
            return
        }
        // This replaces the empty placeholder list that the adapter was built with, so the next
        // line hands the loaded list to the adapter.
        projectHeadList = bundle?.getSerializable("INSPECT_PROJECT_PROJECT_HEAD_LIST") as ArrayList<Project_head>
        projectHeadListAd.setNotifyDataChanged(projectHeadList ?: ArrayList())
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        projectHeadListAd = ProjectHeadListAd(projectHeadList ?: ArrayList(), this)
        rvValues.adapter = projectHeadListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard and leaves the current rows as they are.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()){
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {
            Coroutine.iOWorker {
                // The query and each field are lowercased with the default locale and trimmed, so
                // a query of " Raj" matches a stored first name of "RAJ".
                val keyWord = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
                val keyWordList = ArrayList<Project_head>()

                // Exact match on first name, last name or employee code
                projectHeadList?.forEach {
                    var name = it.project_employee_first_name ?: ""
                    val lastName = it.project_employee_last_name ?: ""
                    val employee_code = it.employee_code ?: ""
                    if (keyWord == ("$name").toLowerCase(Locale.getDefault()).trim() || keyWord == ("$lastName").toLowerCase(Locale.getDefault()).trim() || keyWord == employee_code.toLowerCase(Locale.getDefault()).trim()){
                        keyWordList.add(it)
                    }
                }

                // The adapter is updated back on the main worker, after the matching has run on
                // the IO worker.
                Coroutine.mainWorker {
                    projectHeadListAd.setNotifyDataChanged(keyWordList)

                    if (keyWordList.isNullOrEmpty()) {
                        // The toast names the trimmed, lowercased keyword that found no rows.
                        UiUtils.showInfoToast(this, "Nothing found on " + keyWord )
                    }
                }
            }
        }
    }
}
