/*
 * Shows a checkbox list of projects passed in through an intent bundle and lets the user tick
 * items, select or clear them all, or search by exact name, code or company title. It then returns
 * the chosen items as an activity result. The input list arrives under
 * ALL_PROJECT_FILTER_PROJECTS_BUNDLE and ALL_PROJECT_FILTER_PROJECTS_LIST, and the result goes
 * back under the same two keys. Search filters on a background worker and posts its matches to the
 * adapter on the main thread; clearing the search field restores the full list.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.ProjectListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectsList.ProjectsListResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.Locale

class ProjectListActivity : AppCompatActivity() {

    private var bundle: Bundle? = null
    /**
     * The list that search filters and that is shown again when the search field is cleared; on
     * Done it is replaced by the adapter's selected items.
     */
    internal var projectsList: ArrayList<ProjectsListResponse>? = null
    /**
     * The list handed to the adapter and changed in place by the select-all and unselect-all rows.
     */
    private var projectsListCopy: ArrayList<ProjectsListResponse>? = null
    internal lateinit var projectListAd: ProjectListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        // The adapter is created before getInitIntent because loading the lists ends in
        // checkAndUpdateView, which pushes them into projectListAd; the reverse order would touch
        // the lateinit before it is set.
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
        edtSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    getSearchKeyWord()
                }
                // Returning false lets the default IME handling continue after the search runs.
                return false
            }
        })
        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Only an emptied field resets the list, so typing alone never filters; filtering
                // waits for the search key.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    projectListAd.setNotifyDataChanged(projectsList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        rpvSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                projectsListCopy?.let {
                    // Ticks every item in the copy and clears the opposite checkbox so the two
                    // bulk rows never both read as checked.
                    chkSelectAll.isChecked = true
                    it.iterator().forEach { selectAllIt -> selectAllIt.isChecked = true }
                    projectListAd.setNotifyDataChanged(it)
                    CommonFunction.renderView(rpvUnSelectAll, true)
                    chkUnSelectAll.isChecked = false
                }
            }
        })
        rpvUnSelectAll.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                projectsListCopy?.let {
                    chkUnSelectAll.isChecked = true
                    // The unselect row stays visible after clearing, so the user can keep toggling
                    // between the two bulk actions.
                    it.iterator().forEach { selectAllIt -> selectAllIt.isChecked = false }
                    projectListAd.setNotifyDataChanged(it)
                    chkSelectAll.isChecked = false
                }
            }
        })
        imgCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                finish()
            }
        })

        imgDone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                CommonFunction.preventDoubleClick(view)
                // The activity finishes with a result only through clickedItemsResult below, not
                // here.
                projectListAd.triggerResult()
            }

        })
    }

    private fun getInitIntent() {
        this.bundle = intent.getBundleExtra("ALL_PROJECT_FILTER_PROJECTS_BUNDLE")
        // Without the bundle there is nothing to list, so the screen closes at once with no result
        // set.
        if (bundle == null) {
            finish()
            return
        }
        // Both fields are read from the same key; projectsList feeds search and projectsListCopy
        // feeds the adapter.
        this.projectsList = this.bundle?.getSerializable("ALL_PROJECT_FILTER_PROJECTS_LIST") as ArrayList<ProjectsListResponse>
        this.projectsListCopy = this.bundle?.getSerializable("ALL_PROJECT_FILTER_PROJECTS_LIST") as ArrayList<ProjectsListResponse>
        checkAndUpdateView()
    }

    private fun checkAndUpdateView() {
        var counter = 0
        projectsListCopy?.let {
            // Example: 5 items with 5 checked ticks select-all and shows the unselect row; 3 of 5
            // only shows the unselect row. An empty list gives 0 == 0, so select-all is ticked.
            counter = it.filter { filter -> filter.isChecked }.size
            if (counter == projectsListCopy?.size) { //ALL ITEM EQUAL (TICK) ALL SELECTED
                chkSelectAll.isChecked = true
            }
            if (counter > 0) {
                rpvUnSelectAll.visibility = View.VISIBLE
            }
            projectListAd.setNotifyDataChanged(it)
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        projectListAd = ProjectListAd(projectsListCopy ?: ArrayList(), this,
                object : ProjectListAd.ClickedResult {
                    override fun clickedItemsResult(clickedItemsResult: ArrayList<ProjectsListResponse>) {
                        projectsList = ArrayList()
                        // The selection is copied into a fresh list and sent back under the same
                        // keys the caller used, with RESULT_OK.
                        projectsList?.addAll(clickedItemsResult) ?: throw NullPointerException()
                        val bundle = Bundle()
                        bundle.putSerializable("ALL_PROJECT_FILTER_PROJECTS_LIST", projectsList)
                        val intent = Intent()
                        intent.putExtra("ALL_PROJECT_FILTER_PROJECTS_BUNDLE", bundle)
                        setResult(RESULT_OK, intent)
                        finish()
                    }

                    override fun itemClick(clicked: Boolean) {
                        // Any single item change means the list is no longer in a pure
                        // all-selected or all-cleared state, so both bulk checkboxes are cleared.
                        if (clicked) {
                            rpvUnSelectAll.visibility = View.VISIBLE
                            if (chkSelectAll.isChecked)
                                chkSelectAll.isChecked = false
                            if (chkUnSelectAll.isChecked)
                                chkUnSelectAll.isChecked = false
                        }
                    }

                    override fun allItemClicked(status: Boolean) {
                        // When the adapter reports every item ticked, the select-all box is
                        // checked and its label switches to the un-select-all text.
                        if (status) {
                            if (!chkSelectAll.isChecked) {
                                chkSelectAll.isChecked = true
                                txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                            }
                        }
                    }
                })
        this.rvValues.adapter = projectListAd
    }

    private fun getSearchKeyWord() {
        // An empty query only hides the keyboard; the full list is restored by the text watcher
        // instead.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        // Done is re-enabled up front and disabled again below only if the search finds nothing.
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            val s = CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault()).trim()
            val list: ArrayList<ProjectsListResponse> = ArrayList()
            // Exact (case-insensitive) match on name, code or company title
            projectsList?.iterator()?.forEach { projectSearchIt ->
                val projectNameIt: String = projectSearchIt.projectName ?: ""
                val projectCodeIt: String = projectSearchIt.projectCode ?: ""
                val projectCompanyTitleIt: String = projectSearchIt.projectCompanyTitle ?: ""
                // Both sides are lowercased and trimmed, so the query " ABC" matches a code of
                // "abc", but "ab" matches nothing because only whole values count.
                if (s == projectNameIt.toLowerCase(Locale.getDefault()).trim()
                        || s == projectCodeIt.toLowerCase(Locale.getDefault()).trim()
                        || s == projectCompanyTitleIt.toLowerCase(Locale.getDefault()).trim())
                    list.add(projectSearchIt)

            }
            Coroutine.mainWorker {
                // UI updates must run on the main worker since the filtering above ran on the IO
                // worker.
                projectListAd.setNotifyDataChangedSort(list)
                if (list.isEmpty()) {
                    UiUtils.showInfoToast(this@ProjectListActivity, "Nothing found on $s")
                    imgDone.isEnabled = false
                }
            }
        }
    }

}
