/*
 * Shows a checkbox list of project heads passed in through an intent bundle, lets the user search,
 * select or clear them, and returns the chosen rows to the caller in the same bundle format.
 * onCreate builds empty lists, wires listeners and creates the adapter on the empty copy list, and
 * only then reads the intent, so the real rows reach the adapter through checkAndUpdateView.
 * projectHeadList feeds search and the restore after the search box is cleared, while
 * projectHeadListCopy carries the check state that Select All and Unselect All rewrite. Done calls
 * the adapter's triggerResult, and clickedItemsResult packs the chosen rows and ends the activity
 * with RESULT_OK.
 */
package com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogActivities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View.VISIBLE
import android.view.inputmethod.EditorInfo

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.talriren.tyasuite.R
import com.talriren.tyasuite.projectManagement.myProjectMaster.filterDialogAd.ProjectHeadListAd
import com.talriren.tyasuite.projectManagement.myProjectMaster.model.projectHeadList.ProjectHeadResponse
import com.talriren.tyasuite.utility.CommonFunction
import com.talriren.tyasuite.utility.Coroutine
import com.talriren.tyasuite.utility.UiUtils
import kotlinx.android.synthetic.main.layout_with_checkbox.*

import java.util.ArrayList
import java.util.Locale

class ProjectHeadListActivity : AppCompatActivity() {

    /**
     * Holds the incoming bundle at start and is replaced by the outgoing result bundle in
     * clickedItemsResult.
     */
    private var bundle: Bundle? = null
    /**
     * Source rows for getSearchKeyWord and for the restore when the search box is emptied;
     * replaced by the chosen rows just before the result is returned.
     */
    internal var projectHeadList: ArrayList<ProjectHeadResponse>? = null
    /**
     * Rows whose isChecked flags Select All and Unselect All rewrite, and whose checked count sets
     * the header state on start.
     */
    private var projectHeadListCopy: ArrayList<ProjectHeadResponse>? = null
    /**
     * Assigned in initRecyclerView; the listeners set in monitorClicks only read it when fired,
     * after onCreate has assigned it.
     */
    internal lateinit var projectHeadListAd: ProjectHeadListAd

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(R.layout.layout_with_checkbox)
        super.onCreate(savedInstanceState)

        // The adapter must exist before getInitIntent runs, because checkAndUpdateView hands the
        // loaded rows to it.
        initObject()
        monitorClicks()
        initRecyclerView()
        getInitIntent()

    }

    private fun initObject() {
        projectHeadList = ArrayList()
        projectHeadListCopy = ArrayList()
    }

    private fun monitorClicks() {

        // Returning false leaves the editor action to default handling after the search has run.
        edtSearch.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                getSearchKeyWord()
            }
            false
        }

        edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Emptying the box shows the full projectHeadList again and re-enables Done,
                // undoing both the filter and a disabled state left by an empty search.
                if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
                    projectHeadListAd.setNotifyDataChanged(projectHeadList ?: ArrayList())
                    imgDone.isEnabled = true
                }
            }
        })

        rpvSelectAll.setOnClickListener {
            chkSelectAll.isChecked = true
            val list = projectHeadListCopy ?: ArrayList()
            for (row_values in list) {
                // Walks the whole copy list, not only rows a search is showing, and the next call
                // shows that whole list, so any search filter is dropped from the view.
                row_values.isChecked = true
            }
            projectHeadListAd.setNotifyDataChanged(projectHeadListCopy ?: ArrayList())
            CommonFunction.renderView(rpvUnSelectAll, true)
            chkUnSelectAll.isChecked = false
        }

        rpvUnSelectAll.setOnClickListener {
            chkUnSelectAll.isChecked = true
            val list = projectHeadListCopy ?: ArrayList()
            for (row_values in list) {
                // Clears every row's flag the same way Select All sets them, again replacing any
                // filtered view with the full copy list.
                row_values.isChecked = false
            }
            projectHeadListAd.setNotifyDataChanged(projectHeadListCopy ?: ArrayList())
            chkSelectAll.isChecked = false
        }

        imgCancel.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            finish()
        }

        imgDone.setOnClickListener { view ->
            CommonFunction.preventDoubleClick(view)
            projectHeadListAd.triggerResult()
        }
    }
    private fun getInitIntent() {
        bundle = intent.getBundleExtra("MY_PROJECT_FILTER_PROJECT_HEAD_BUNDLE")
        // finish() does not return, so a null bundle returns here; otherwise the cast of
        // null to a non-null ArrayList would throw.
        if (bundle == null) {
            finish()
            return
        }

        // The caller must put the list under this key; a missing entry makes the cast of null
        // throw.
        projectHeadList =
            bundle?.getSerializable("MY_PROJECT_FILTER_PROJECT_HEAD_LIST")
                    as ArrayList<ProjectHeadResponse>
        projectHeadListCopy =
            bundle?.getSerializable("MY_PROJECT_FILTER_PROJECT_HEAD_LIST")
                    as ArrayList<ProjectHeadResponse>
        checkAndUpdateView()
    }
    private fun checkAndUpdateView() {

        projectHeadListCopy?.let {

            var checkedCount = 0
            for (row in it)
                if (row.isChecked)
                    checkedCount += 1

            // An empty list also checks Select All, since 0 checked equals size 0.
            if (checkedCount == it.size) {
                chkSelectAll.isChecked = true
            }

            // Unselect All is offered as soon as one row starts checked, e.g. 1 of 5.
            if (checkedCount > 0) {
                rpvUnSelectAll.visibility = VISIBLE
            }

            projectHeadListAd.setNotifyDataChanged(it)

        }
    }
    private fun initRecyclerView() {
        rvValues.layoutManager = LinearLayoutManager(this@ProjectHeadListActivity)
        rvValues.setHasFixedSize(true)
        projectHeadListAd = ProjectHeadListAd(
            projectHeadListCopy ?: ArrayList(),
            this@ProjectHeadListActivity,
            object : ProjectHeadListAd.ClickedResult {
                override fun clickedItemsResult(clickedItemsResult: ArrayList<ProjectHeadResponse>) {

                    // A fresh list holds exactly the items the adapter reported, dropping the rows
                    // loaded at start.
                    projectHeadList = ArrayList()
                    projectHeadList?.addAll(clickedItemsResult)

                    bundle = Bundle()
                    // Uses the same two keys getInitIntent reads, so the caller can read the
                    // result the way it sent the input.
                    bundle?.putSerializable(
                        "MY_PROJECT_FILTER_PROJECT_HEAD_LIST",
                        projectHeadList
                    )
                    val intent = Intent()
                    intent.putExtra(
                        "MY_PROJECT_FILTER_PROJECT_HEAD_BUNDLE",
                        bundle
                    )
                    setResult(Activity.RESULT_OK, intent)
                    finish()
                }

                override fun itemClick(clicked: Boolean) {
                    // A single item click leaves neither header state true, so both header
                    // checkboxes are cleared and Unselect All is shown.
                    if (clicked) {
                        rpvUnSelectAll.visibility = VISIBLE
                        if (chkSelectAll.isChecked)
                            chkSelectAll.isChecked = false
                        if (chkUnSelectAll.isChecked)
                            chkUnSelectAll.isChecked = false
                    }
                }

                override fun allItemClicked(status: Boolean) {
                    if (status) {
                        // Checks Select All and relabels it only on the first report, so repeated
                        // reports do not reset the text.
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
        // An empty keyword only hides the keyboard; the full list is restored by the text watcher
        // instead.
        if (CommonFunction.getTextFromEditText(edtSearch).isEmpty()) {
            CommonFunction.hideKeyboard(this, edtSearch)
            return
        }

        // Done is enabled before each search so a disabled state from an earlier empty result does
        // not linger.
        imgDone.isEnabled = true
        Coroutine.iOWorker {
            // The keyword is lowercased and trimmed, e.g. " E102 " becomes "e102".
            val keyWord: String =
                CommonFunction.getTextFromEditText(edtSearch).toLowerCase(Locale.getDefault())
                    .trim()
            val localSearch: ArrayList<ProjectHeadResponse> = ArrayList()

            for (row in (projectHeadList
                ?: ArrayList<ProjectHeadResponse>())) {

                val rowFirstName = (row.first_name ?: "")
                val rowLastName = (row.last_name ?: "")
                val rowEmpCode = (row.employee_code ?: "")

                // Matching is exact, not by substring: "e102" matches an employee code "E102 " but
                // not "E1020"; null fields become empty strings and so match nothing once the
                // keyword is non-empty.
                if (keyWord == rowFirstName.toLowerCase(Locale.getDefault()).trim()
                    || keyWord == rowLastName.toLowerCase(Locale.getDefault()).trim()
                    || keyWord == rowEmpCode.toLowerCase(Locale.getDefault()).trim()
                ) {
                    localSearch.add(row)
                }
            }
            // The adapter, toast and Done button are only touched on the main worker, after the
            // loop finishes on the IO worker.
            Coroutine.mainWorker {
                projectHeadListAd.setNotifyDataChangedSort(localSearch)
                if (localSearch.isEmpty()) {
                    // An empty result disables Done, so an empty filter cannot be returned; the
                    // next search or clearing the search box enables it again.
                    UiUtils.showInfoToast(this, "Nothing found on $keyWord")
                    imgDone.isEnabled = false
                }
            }
        }
    }

}
