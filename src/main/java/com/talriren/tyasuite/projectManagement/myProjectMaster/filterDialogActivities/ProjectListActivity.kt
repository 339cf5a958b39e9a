/*
 * Presents a checkable, searchable list of projects and returns the chosen ones to the caller. The
 * caller passes the list in a bundle under "MY_PROJECT_FILTER_PROJECTS_BUNDLE", and the result
 * comes back the same way. The activity owns two list fields: projectsList, which search runs
 * against, and projectsListCopy, which the select-all and unselect-all rows change. ProjectListAd
 * shows the rows and reports back through its ClickedResult callbacks. Those callbacks keep the
 * two header checkboxes in step and deliver the final selection.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.ProjectListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectsList.ProjectsListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*
import java.util.Locale

class ProjectListActivity : AppCompatActivity() {

    /**
     * Search filters this list, and clearing the search text shows it again. The result callback
     * also replaces it with the selected items.
     */
    var projectsList: java.util.ArrayList<ProjectsListResponse>? = null
    /**
     * Select-all, unselect-all and the initial checked-count check work on this list.
     */
    private var projectsListCopy: java.util.ArrayList<ProjectsListResponse>? = null
    private lateinit var projectListAd: ProjectListAd
    private var bundle: Bundle? = null

    /**
     * The order of calls matters. The adapter is built over the empty list from initObject, and
     * getInitIntent then pushes the real data into it through checkAndUpdateView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        projectsList = ArrayList()
        projectsListCopy = ArrayList()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, id, _ ->
            if (id == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false lets the keyboard go on with its default handling of the action.
            return@setOnEditorActionListener false
        }
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only an empty field resets the list. Typing alone does not filter; the keyboard
                // search action does.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    projectListAd.setNotifyDataChanged(projectsList ?: ArrayList())
                    // Re-enables Done, which an earlier search with no matches may have turned
                    // off.
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })


        rpvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                chkSelectAll.isChecked = true
                // Sets the flag on each item, then redraws the adapter from the same list.
                for (items in (projectsListCopy ?: ArrayList())) {
                    items.isChecked = true
                }
                projectListAd.setNotifyDataChanged(projectsListCopy ?: ArrayList())
                // Shows the unselect-all row, which checkAndUpdateView shows only when at least
                // one item starts checked.
                CommonFunction.renderView(rpvUnSelectAll, true)
                chkUnSelectAll.isChecked = false
            }
        })

        rpvUnSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                chkUnSelectAll.isChecked = true
                for (items in (projectsListCopy ?: ArrayList())) {
                    items.isChecked = false
                }
                projectListAd.setNotifyDataChanged(projectsListCopy ?: ArrayList())
            }
        })

        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommonFunction.preventDoubleClick(v)
                finish()
            }
        })

        imgDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CommonFunction.preventDoubleClick(v)
                // The selection is handed back only if the adapter calls clickedItemsResult.
                projectListAd.triggerResult()
            }
        })
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("MY_PROJECT_FILTER_PROJECTS_BUNDLE")
        // If no bundle is passed, the activity closes without setting a result.
        if (bundle == null) {
            finish()
            return
        }
        projectsList =
            bundle?.getSerializable("MY_PROJECT_FILTER_PROJECTS_LIST") as ArrayList<ProjectsListResponse>
        projectsListCopy =
            bundle?.getSerializable("MY_PROJECT_FILTER_PROJECTS_LIST") as ArrayList<ProjectsListResponse>
        checkAndUpdateView()
    }

    /**
     * Counts the checked items to set up the header. For example, with 3 items of which 2 are
     * checked, select-all stays unchecked and the unselect-all row is shown. With an empty list, 0
     * equals the size 0, so select-all is checked.
     */
    private fun checkAndUpdateView() {
        projectsListCopy?.let { copyList ->
            var checkedCount = 0
            for (items in copyList) {
                if (items.isChecked) {
                    checkedCount++
                }
            }
            if (checkedCount == copyList.size) {
                chkSelectAll.isChecked = true
            }
            if (checkedCount > 0) {
                rpvUnSelectAll.visibility = View.VISIBLE
            }
            projectListAd.setNotifyDataChanged(copyList)
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        projectListAd = ProjectListAd(projectsListCopy ?: ArrayList(), this,
            object : ProjectListAd.ClickedResult {
                override fun clickedItemsResult(clickedItemsResult: ArrayList<ProjectsListResponse>) {
                    // Builds a new list from the callback's items, so the old list contents are
                    // left as they were.
                    projectsList = ArrayList()
                    projectsList?.addAll(clickedItemsResult)
                    bundle = Bundle()
                    // Uses the same keys as the incoming intent, so the caller reads the result
                    // the same way it passes the input.
                    bundle?.putSerializable("MY_PROJECT_FILTER_PROJECTS_LIST", projectsList)
                    val intent = Intent()
                    intent.putExtra("MY_PROJECT_FILTER_PROJECTS_BUNDLE", bundle)
                    setResult(RESULT_OK, intent)
                    finish()
                }

                override fun itemClick(clicked: Boolean) {
                    // Once any single item is toggled, neither header checkbox still describes the
                    // whole list, so both are cleared.
                    if (clicked) {
                        rpvUnSelectAll.visibility = View.VISIBLE
                        if (chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = false
                        }
                        if (chkUnSelectAll.isChecked) {
                            chkUnSelectAll.isChecked = false
                        }
                    }
                }

                override fun allItemClicked(status: Boolean) {
                    if (status) {
                        if (!chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = true
                            // Besides checking the box, this swaps the select-all label to the
                            // unselect text.
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }
                    }
                }
            })
        rvValues.adapter = projectListAd
    }

    private fun getSearchKeyWord() {
        // An empty search only hides the keyboard and leaves the list as shown.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        imgDone.isEnabled = true
        // Matching runs on the IO worker, and the adapter is updated only inside the main worker.
        Coroutine.iOWorker {
            var searchKeyword = CommonFunction.getTextFromEditText(edtSearch)
            // The keyword is lower-cased and trimmed in the same way as each field, so "  Alpha "
            // matches a project named "ALPHA" but not "Alpha One".
            searchKeyword = searchKeyword.toLowerCase(Locale.getDefault()).trim()
            val searchResult = ArrayList<ProjectsListResponse>()
            projectsList?.let {
                for (item in it) {
                    var projectTitle = item.projectName
                    // A null name, code or company title becomes an empty string so that the
                    // comparisons below do not fail.
                    if (projectTitle == null) {
                        projectTitle = ""
                    }
                    var projectCode = item.projectCode
                    if (projectCode == null) {
                        projectCode = ""
                    }
                    var projectCompanyName = item.projectCompanyTitle
                    if (projectCompanyName == null) {
                        projectCompanyName = ""
                    }
                    // Keep only exact matches on name, code or company title
                    if (searchKeyword != projectTitle.toLowerCase(Locale.getDefault()).trim() &&
                        searchKeyword != projectCode.toLowerCase(Locale.getDefault()).trim() &&
                        searchKeyword != projectCompanyName.toLowerCase(Locale.getDefault()).trim()
                    ) {
                        continue
                    }
                    searchResult.add(item)
                }
            }
            Coroutine.mainWorker {
                projectListAd.setNotifyDataChangedSort(searchResult)
                if (searchResult.isEmpty()) {
                    UiUtils.showInfoToast(this@ProjectListActivity, "Nothing found on $searchKeyword")
                    // With no matches, Done is disabled until the search text is cleared or a
                    // later search succeeds, so an empty result cannot be returned.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
