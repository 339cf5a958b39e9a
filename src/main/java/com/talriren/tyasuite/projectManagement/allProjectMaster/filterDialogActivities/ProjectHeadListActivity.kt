/*
 * Shows a checkable list of project heads received in a bundle extra, lets the user search it,
 * tick all or clear all, and returns the chosen heads as the activity result. onCreate creates
 * empty lists, wires the listeners, and builds the adapter over the still-empty copy list. Only
 * after that does it read the intent, which hands the real data to the adapter through
 * setNotifyDataChanged. Search filters projectHeadList, and an emptied search box restores it.
 * Select all and clear all change projectHeadListCopy, the list the adapter was built on. The
 * result goes back under the same bundle and list keys it came in with.
 */
package com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.allProjectMaster.filterDialogAd.ProjectHeadListAd
import com.talriren.tyasuite.projectManagement.allProjectMaster.model.projectHeadList.ProjectHeadResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils

import java.util.Locale

import kotlinx.android.synthetic.main.layout_with_checkbox.*

class ProjectHeadListActivity : AppCompatActivity() {
    // Full list of heads: the source for search and for restoring after the box is cleared, and it
    // is replaced by the clicked items on return.
    private var projectHeadList: ArrayList<ProjectHeadResponse>? = null
    // List the adapter is built on; the select-all and clear-all rows change the checked flags of
    // its items in place.
    private var projectHeadListCopy: ArrayList<ProjectHeadResponse>? = null
    private lateinit var projectHeadListAd: ProjectHeadListAd
    // Holds the incoming bundle at first, then the outgoing one built in clickedItemsResult.
    private var bundle: Bundle? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)
        initObject()
        monitorClicks()
        // Must run before getInitIntent, because checkAndUpdateView calls the lateinit adapter and
        // would throw UninitializedPropertyAccessException if it were not yet set.
        initRecyclerView()
        getInitIntent()
    }

    private fun initObject() {
        projectHeadList = arrayListOf()
        projectHeadListCopy = arrayListOf()
    }

    private fun monitorClicks() {
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            // Returning false leaves the editor action unconsumed, so the default handling of the
            // action still runs.
            return@setOnEditorActionListener false
        }
        edtSearch.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Clearing the box puts the full projectHeadList back and re-enables Done, undoing
                // both a filtered view and the disable left by an empty search.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    projectHeadListAd.setNotifyDataChanged(projectHeadList?: arrayListOf())
                    imgDone.isEnabled = true
                }
            }
        })

        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            // Every item in the copy list is ticked in place, then that same list is handed back
            // to the adapter so its rows redraw.
            projectHeadListCopy?.forEach {
                it.isChecked = true
            }
            projectHeadListAd.setNotifyDataChanged(projectHeadListCopy?: arrayListOf())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }

        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            // Unticks every item in the copy list in place; the select-all box is cleared but the
            // clear-all row stays as it is.
            projectHeadListCopy?.forEach {
                it.isChecked = false
            }
            projectHeadListAd.setNotifyDataChanged(projectHeadListCopy?: arrayListOf())
            chkSelectAll.isChecked = false
        }
        imgCancel.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            this.finish()
        }

        imgDone.setOnClickListener {
            CommonFunction.preventDoubleClick(it)
            // setResult is called only in clickedItemsResult, so Done ends with a result only when
            // the adapter calls back there.
            projectHeadListAd.triggerResult()
        }
    }

    private fun getInitIntent() {
        bundle = intent.getBundleExtra("ALL_PROJECT_FILTER_PROJECT_HEAD_BUNDLE")
        // finish() does not return, so return here to skip the lines below when there is no bundle.
        if (bundle == null) {
            finish()
            return
        }
        // The cast assumes the extra holds an ArrayList of ProjectHeadResponse; both list fields
        // are read from this one key.
        projectHeadList = bundle?.getSerializable("ALL_PROJECT_FILTER_PROJECT_HEAD_LIST") as ArrayList<ProjectHeadResponse>
        projectHeadListCopy =
            bundle?.getSerializable("ALL_PROJECT_FILTER_PROJECT_HEAD_LIST") as ArrayList<ProjectHeadResponse>
        checkAndUpdateView()
    }

    private fun checkAndUpdateView() {
        // Example: with 3 heads of which 3 are checked, select all is ticked and the clear-all row
        // shown; with 1 of 3 checked, only the row is shown.
        var selectedCount = 0
        projectHeadListCopy?.let { list ->
            list.forEach { item ->
                if (item.isChecked) {
                    ++selectedCount
                }
            }
            // An empty list also ticks select all, since 0 equals a size of 0.
            if (selectedCount == list.size) {
                chkSelectAll.isChecked = true
            }

            if (selectedCount > 0) {
                rpvUnSelectAll.visibility = View.VISIBLE
            }

            projectHeadListAd.setNotifyDataChanged(list)
        }
    }

    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this)
        rvValues.setHasFixedSize(true)
        // The copy list is still empty here; the real items reach the adapter later in
        // checkAndUpdateView.
        projectHeadListAd = ProjectHeadListAd(
            projectHeadListCopy?: arrayListOf(),
            this, object : ProjectHeadListAd.ClickedResult {
                override fun clickedItemsResult(clickedItemsResult: ArrayList<ProjectHeadResponse>) {
                    // The clicked items replace projectHeadList and go back in a new bundle under
                    // the same keys getInitIntent read.
                    projectHeadList = arrayListOf()
                    projectHeadList?.addAll(clickedItemsResult)
                    bundle = Bundle()
                    bundle?.putSerializable("ALL_PROJECT_FILTER_PROJECT_HEAD_LIST",
                        projectHeadList)
                    val intent = Intent().apply {
                        putExtra("ALL_PROJECT_FILTER_PROJECT_HEAD_BUNDLE", bundle)
                    }
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun itemClick(clicked: Boolean) {
                    // A true click shows the clear-all row and unticks both bulk checkboxes; a
                    // false click changes nothing.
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
                    // Only a false-to-true change of select all also swaps its label to the
                    // un-select text; a false status leaves the view alone.
                    if (status) {
                        if (!chkSelectAll.isChecked) {
                            chkSelectAll.isChecked = true
                            txtSelectAll.text = resources.getString(R.string.txt_un_select_all)
                        }
                    }
                }
            })
        rvValues.adapter = projectHeadListAd
    }

    private fun getSearchKeyWord() {
        // An empty box runs no search and only hides the keyboard.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }
        // Done is turned back on before filtering, so a disable left by an earlier empty result is
        // lifted.
        imgDone.isEnabled = true

        Coroutine.iOWorker {
            // Example: a keyword of " e12 " becomes "e12", which matches employee code "E12" but
            // not "E123".
            val strSearch = CommonFunction.getTextFromEditText(edtSearch).lowercase(Locale.getDefault()).trim()
            val filterList = arrayListOf<ProjectHeadResponse>()
            // Keep only heads whose first name, last name or employee code equals the keyword
            projectHeadList?.forEach { projectHead ->
                var first = projectHead.first_name?: ""
                // Missing fields become "", which the non-empty keyword can never equal, so a null
                // field never matches.
                var last = projectHead.last_name?: ""
                var employeeCode = projectHead.employee_code?: ""
                if (strSearch != first.lowercase(Locale.getDefault()).trim() &&
                    strSearch != last.lowercase(Locale.getDefault()).trim() &&
                    strSearch != employeeCode.lowercase(Locale.getDefault()).trim())
                    return@forEach
                else
                    filterList.add(projectHead)
            }
            // Filtering runs on the IO worker; the adapter update, the toast and the Done change
            // run on the main worker.
            Coroutine.mainWorker {
                // Search results go through setNotifyDataChangedSort, unlike the
                // setNotifyDataChanged used everywhere else in this class.
                projectHeadListAd.setNotifyDataChangedSort(filterList)
                if (filterList.isEmpty()) {
                    UiUtils.showInfoToast(
                        this@ProjectHeadListActivity,
                        "Nothing found on $strSearch")
                    // Done stays disabled after an empty result until the next non-empty search
                    // or clearing the search box turns it back on.
                    imgDone.isEnabled = false
                }
            }
        }
    }
}
