/*
 * Lets the user pick one project from a list passed in through the launching intent, and returns
 * the choice to the caller as an activity result. onCreate fills projectsList from the intent
 * bundle, then builds the adapter over it. A search key press filters that list off the main
 * thread and pushes the matches into the adapter, while emptying the search box restores the full
 * list. Tapping a row finishes the activity with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.createTask.dialogActivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Window
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.createTask.dialogAd.ProjectsNameAd
import com.talriren.tyasuite.projectManagement.createTask.model.projectsName.AllProjectsResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_list.*

import java.util.Locale

class ProjectsNameActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    private var projectsNameAd: ProjectsNameAd? = null
    private var projectsList: ArrayList<AllProjectsResponse>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.requestFeature(Window.FEATURE_ACTION_BAR)
        supportActionBar?.hide()
        setContentView(R.layout.layout_with_list)
        initView()
        monitorClicks()
        // initObjects must run before getInitIntent, which overwrites the empty list.
        // initRecyclerView must run last so the adapter receives the loaded list rather than the
        // empty placeholder.
        initObjects()
        getInitIntent()
        initRecyclerView()
    }

    private fun initView() {

    }

    private fun getInitIntent() {
        bundle = Bundle()
        bundle = intent.getBundleExtra("CREATE_TASK_APPROVER_BUNDLE")
        // Without the bundle the activity finishes, but only getInitIntent returns, so onCreate
        // still builds the adapter over the empty list from initObjects.
        if (bundle == null) {
            finish()
            return
        }
        projectsList = bundle?.getSerializable("CREATE_TASK_APPROVER_LIST") as ArrayList<AllProjectsResponse>
    }

    private fun initObjects() {
        projectsList = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the action unconsumed, so the keyboard's default handling of
            // the search key still runs.
            return@setOnEditorActionListener false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable) {
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    // Passing the unfiltered list undoes any earlier search as soon as the box is
                    // cleared.
                    projectsNameAd?.setNotifyDataChanged(projectsList ?: ArrayList())
                }
            }
        })

        imgCancel.setOnClickListener {
            finish()
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        projectsNameAd = ProjectsNameAd(projectsList ?: ArrayList(), this, object : ProjectsNameAd.ClickedView {
            override fun clickedResult(result: AllProjectsResponse) {
                bundle = Bundle()
                // The chosen project goes back under the same bundle and key names used for the
                // incoming list, so the caller finds a single AllProjectsResponse there, not a
                // list.
                bundle?.putSerializable("CREATE_TASK_APPROVER_LIST", result)
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                intent.putExtra("CREATE_TASK_APPROVER_BUNDLE", bundle)
                setResult(RESULT_OK, intent)
                finish()
            }
        })
        rvValues.adapter = projectsNameAd
    }

    private fun getSearchKeyWord() {
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
        } else {
            // Filtering runs on the IO worker, and only the adapter update and the toast move back
            // to the main worker.
            Coroutine.iOWorker {
                val enteredText = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()

                val filteredValues = ArrayList<AllProjectsResponse>()
                projectsList?.forEach {
                    val primaryName = it.projectName ?: ""
                    val secondaryName = it.projectCode ?: ""
                    // Matching compares whole values after lowercasing and trimming both sides,
                    // not substrings. Typing " Alpha " finds a project named "alpha" or coded
                    // "ALPHA" but not one named "Alpha Two". Input of only spaces trims to empty
                    // and matches any project whose name or code is null or blank.
                    if (enteredText == primaryName.lowercase(Locale.getDefault()).trim() || enteredText == secondaryName.lowercase(Locale.getDefault()).trim()) {
                        filteredValues.add(it)
                    }
                }
                Coroutine.mainWorker {
                    projectsNameAd?.setNotifyDataChangedSort(filteredValues)
                    if (filteredValues.isEmpty()) {
                        // An empty result still replaces the shown list, so the user sees no rows
                        // along with this toast.
                        UiUtils.showInfoToast(this@ProjectsNameActivity, "Nothing found on $enteredText")
                    }
                }
            }
        }
    }
}
